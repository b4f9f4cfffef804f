/*
 * Tests of the push hub, run through the Robolectric-started application and the TPushManager
 * link. Each test signs a user in first. Afterwards the user is cleared, the city is reset to -1
 * with an empty code, and DiPushCenter.destroy() runs, so no state leaks between tests. Push
 * messages are wrapped in a BinaryMsg envelope and delivered as app push requests. The tests cover
 * dynamic and targeted listeners, following sign-in, suspend and resume, the link-state
 * broadcasts, and stamping outgoing messages with the city. They also check pay pushes, which are
 * deduplicated only for cached orders, and extend-record pushes, which prolong audio recording for
 * risk orders.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import ch.DmcMessage
import com.didi.sdk.business.api.PayPushDispatcher
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.pay.PayServiceProviderImpl
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.bigdata.dp.locsdk.CurrentCity
import com.peltelin.driver.app.HHDriverApplication
import com.squareup.wire.Message
import com.squareup.wire.Wire
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.api.ConnectionStateListener
import push.api.TargetedReceiver
import recorder.AudioRecorder
import session.DriverSession
import signin.SignIn
import spi.ServiceProvider

/**
 * The app is started by Robolectric (its onCreate initialises the push hub); each test signs a user
 * in and hands messages to the connection stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DiPushCenterTest {
    /**
     * The same link singleton the hub uses; tests deliver pushes through it and read its
     * connection state and sent messages.
     */
    private val link = TPushManager.getInstance()

    @Before
    fun signIn() {
        SignIn.setUser("driver-1")
    }

    /** The process ends here: the hub lets go of what its start registered. */
    @After
    fun signOutAndDestroy() {
        SignIn.setUser(null)
        CurrentCity.set(-1, "")
        DiPushCenter.destroy()
    }

    /**
     * Wraps a message as the payload of a typed envelope and delivers it as an app push request;
     * the result is false when the link refuses delivery.
     */
    private fun push(type: PushMessageType, msg: Message): Boolean {
        val envelope = BinaryMsg.Builder().type(type.value).payload(ByteString.of(*msg.toByteArray())).build()
        return link.deliver(MsgType.kMsgTypeAppPushMessageReq.value, envelope.toByteArray())
    }

    /**
     * Unified pushes carry a numeric id, which selects the targeted receivers, and a JSON body.
     */
    private fun unify(id: Int, json: String) = UnifyReq.Builder().id(id).data(json).build()

    /** The app started with a remembered sign-in: the user is signed in before the start runs. */
    class SignedInApp : HHDriverApplication() {
        override fun onCreate() {
            // The user is set before super.onCreate so the hub's start already sees a signed-in
            // driver.
            SignIn.setUser("driver-0")
            super.onCreate()
        }
    }

    @Test
    @Config(application = SignedInApp::class)
    fun startConnectsForADriverAlreadySignedIn() {
        assertTrue(link.isConnected())
    }

    /** The app's push handler, listed in the test index of PushHandler: the hub registers its wrappers. */
    @ServiceProvider(DiPushCenter.PushHandler::class)
    class WrappingPushHandler : DiPushCenter.PushHandler {
        /**
         * Each wrapper only forwards, so a listener behaves the same whether or not the hub
         * wrapped it.
         */
        override fun wrapListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener =
            object : AbsPushRcvDataListener() {
                override fun onReceive(msgType: Int, data: ByteArray?) = listener.onReceive(msgType, data)
            }

        override fun dispatchListener(listener: AbsPushRcvDataListener) {
        }
    }

    @Test
    fun removedDynamicListenerHearsNoMorePushes() {
        val heard = mutableListOf<Int>()
        val listener = object : AbsPushRcvDataListener() {
            override fun onReceive(msgType: Int, data: ByteArray?) {
                heard.add(msgType)
            }
        }
        DiPushCenter.addDynamicListener(listener)
        push(PushMessageType.kPushMessageTypeUnifyReq, unify(1, "{}"))
        DiPushCenter.removeDynamicListener(listener)
        push(PushMessageType.kPushMessageTypeUnifyReq, unify(1, "{}"))
        // Only the first push is heard, and the listener receives the outer app push type, not the
        // envelope's type.
        assertEquals(listOf(MsgType.kMsgTypeAppPushMessageReq.value), heard)
    }

    @Test
    fun linkFollowsSignInAndTellsConnectionListeners() {
        val offline = mutableListOf<Boolean>()
        val subscriber = object : ConnectionStateListener {
            override fun onOfflineChanged(isOffline: Boolean) {
                offline.add(isOffline)
            }
        }
        val linkStates = mutableListOf<String?>()
        val linkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                linkStates.add(intent.action)
            }
        }
        SignIn.setUser(null)
        assertFalse(link.isConnected())
        DiPushCenter.addSubscriber(subscriber)
        DiPushCenter.handleLinkStateOnline(linkReceiver)
        DiPushCenter.handleLinkStateOffline(linkReceiver)
        // With no user signed in, startPush must not connect the link.
        DiPushCenter.startPush()
        assertFalse(link.isConnected())

        SignIn.setUser("driver-2")
        assertTrue(link.isConnected())
        // Signing in connects the link, and subscribers hear exactly one change: offline false.
        assertEquals(listOf(false), offline)
        DiPushCenter.suspendPush()
        // While suspended, the link refuses pushes and deliver returns false; resuming accepts
        // them again.
        assertFalse(push(PushMessageType.kPushMessageTypeUnifyReq, unify(1, "{}")))
        DiPushCenter.resumePush()
        assertTrue(push(PushMessageType.kPushMessageTypeUnifyReq, unify(1, "{}")))

        SignIn.setUser(null)
        assertFalse(link.isConnected())
        // The link-state broadcasts are delivered on the main looper, so it is idled before the
        // order "online, then offline" is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("action_link_state_online", "action_link_state_offline"), linkStates)
        DiPushCenter.removeSubscriber(subscriber)
        // The hub registered the receiver on the application, and the subscriber is kept by the
        // hub, so both are removed here.
        RuntimeEnvironment.getApplication().unregisterReceiver(linkReceiver)
    }

    @Test
    fun sentMessagesGetTheCityUnlessTheyHaveOne() {
        CurrentCity.set(5, "XY")
        val plain = BinaryMsg.Builder().type(7).payload(ByteString.encodeUtf8("hi")).build()
        val id = DiPushCenter.sendMessageWithType(9, plain)

        val sent = link.sentMessages.last()
        // sendMessageWithType returns the id the link assigned to the sent message, widened to
        // BigInteger.
        assertEquals(sent.id.toBigInteger(), id)
        assertEquals(9, sent.msgType)
        val out = Wire().parseFrom(sent.data, BinaryMsg::class.java)
        // City 5 and code "XY" give city_id 5, location_country "XY" and location_cityid "5"; the
        // type and payload pass through unchanged.
        assertEquals(listOf<Any>(7, "hi", 5L, "XY", "5"),
            listOf(out.type, out.payload.utf8(), out.city_id, out.location_country, out.location_cityid))

        DiPushCenter.sendMessageWithType(9, BinaryMsg.Builder(plain).city_id(8L).build())
        // A message that already carries city_id 8 keeps it instead of taking the current city 5.
        assertEquals(8L, Wire().parseFrom(link.sentMessages.last().data, BinaryMsg::class.java).city_id)
    }

    @Test
    fun payPushTellsPayListenersOncePerCachedOrder() {
        val paid = mutableListOf<String>()
        val handedOn = mutableListOf<String>()
        val payListener = PayServiceProviderImpl.PayListener { oid, success, desc -> paid.add("$oid $success $desc") }
        val dispatcherListener = PayPushDispatcher.Listener { handedOn.add(it.oid) }
        PayServiceProviderImpl.listeners.add(payListener)
        PayPushDispatcher.getInstance().addListener(dispatcherListener)
        // The order cache is what decides deduplication below.
        DriverSession.getInstance().orderCache.putOrderId("pay-cached")
        try {
            val cached = DriverMsgPayReq.Builder().oid("pay-cached").build()
            val uncached = DriverMsgPayReq.Builder().oid("pay-uncached").build()
            push(PushMessageType.kPushMessageTypeDriverMsgPayReq, cached)
            push(PushMessageType.kPushMessageTypeDriverMsgPayReq, cached)
            push(PushMessageType.kPushMessageTypeDriverMsgPayReq, uncached)
            push(PushMessageType.kPushMessageTypeDriverMsgPayReq, uncached)

            // Trace: "pay-cached" is pushed twice but reported once, while "pay-uncached" is
            // reported on both pushes. Only orders present in the order cache are deduplicated.
            assertEquals(listOf("pay-cached true Paid", "pay-uncached true Paid", "pay-uncached true Paid"), paid)
            assertEquals(listOf("pay-cached", "pay-uncached", "pay-uncached"), handedOn)
        } finally {
            // Both listener collections are static or singleton state, so they are emptied even
            // when an assertion fails.
            PayServiceProviderImpl.listeners.remove(payListener)
            PayPushDispatcher.getInstance().removeListener(dispatcherListener)
        }
    }

    class Body(val text: String?)

    class BodyReceiver : TargetedReceiver<Body> {
        val got = mutableListOf<String>()
        override fun onReceived(dmcMsg: DmcMessage<Body>) {
            got.add("${dmcMsg.msgId} ${dmcMsg.msgBody?.text}")
        }

        /**
         * The receiver takes unified pushes with id 42 or 43 only.
         */
        override fun getTargetMsgTypes() = intArrayOf(42, 43)
    }

    @Test
    fun unifiedPushReachesTheReceiversOfItsType() {
        val receiver = BodyReceiver()
        DiPushCenter.addTargetedListener(receiver)
        try {
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(42, "{\"text\":\"a\"}"))
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(44, "{\"text\":\"b\"}"))
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(43, "{\"text\":"))
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(43, ""))
            // Id 42 arrives with text "a" and id 44 is ignored. Of the two id-43 pushes, one with
            // truncated JSON and one with empty data, only one reaches the receiver, and its text
            // is null.
            assertEquals(listOf("42 a", "43 null"), receiver.got)
        } finally {
            DiPushCenter.removeTargetedListener(receiver)
        }
    }

    @Test
    fun receiverMayRemoveItselfWhenItsPushArrives() {
        val once = object : TargetedReceiver<Body> {
            var got = 0
            override fun onReceived(dmcMsg: DmcMessage<Body>) {
                got++
                DiPushCenter.removeTargetedListener(this)
            }

            override fun getTargetMsgTypes() = intArrayOf(42)
        }
        val receiver = BodyReceiver()
        DiPushCenter.addTargetedListener(once)
        DiPushCenter.addTargetedListener(receiver)
        try {
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(42, "{\"text\":\"a\"}"))
            push(PushMessageType.kPushMessageTypeUnifyReq, unify(42, "{\"text\":\"b\"}"))
            assertEquals(1, once.got)
            // The self-removing receiver hears only the first push, while the other one hears
            // both.
            assertEquals(listOf("42 a", "42 b"), receiver.got)
        } finally {
            DiPushCenter.removeTargetedListener(receiver)
        }
    }

    private fun extendRecord(oid: String, scene: Int, endInSeconds: Long) {
        // end_timestamp is in seconds since the epoch; a negative offset puts it in the past.
        val end = System.currentTimeMillis() / 1000 + endInSeconds
        push(PushMessageType.kPushMessageTypeUnifyReq,
            unify(991011, "{\"scene_type\":$scene,\"oid\":\"$oid\",\"base_product_id\":3,\"end_timestamp\":$end}"))
    }

    @Test
    fun extendRecordPushExtendsTheRiskOrdersRecording() {
        // The hub registers the service loader's receivers on a background thread at start.
        val deadline = System.currentTimeMillis() + 5000
        // Pushes are resent until one is handled, because receivers that arrive before
        // registration finishes are lost.
        while (AudioRecorder.getExtension("risk-1") == 0L && System.currentTimeMillis() < deadline) {
            extendRecord("risk-1", 1, 60)
            Thread.sleep(20)
        }
        // The extension is measured from now to the end time in whole seconds, so 58 to 60 allows
        // for the time spent retrying.
        assertTrue(AudioRecorder.getExtension("risk-1") in 58L..60L)

        extendRecord("risk-2", 2, 60)
        extendRecord("risk-3", 1, -1)
        extendRecord("", 1, 60)
        // Scene 2, an end time already past, and an empty order id all leave the extension at 0.
        assertEquals(listOf(0L, 0L, 0L), listOf("risk-2", "risk-3", "").map { AudioRecorder.getExtension(it) })
    }
}
