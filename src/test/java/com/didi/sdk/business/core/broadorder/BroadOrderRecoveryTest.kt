/*
 * Checks how BroadOrderManager recovers a cached BaseBroadOrder once an activity comes up. A
 * still-valid order reaches listeners through onRestore a second later. An expired one is
 * cancelled through onStriveResult and leaves the cache. A current order in DriverSession is put
 * into the session's order cache and logged as an event in place of the cached one. The listener
 * writes each callback as a string, so a test compares the exact sequence heard.
 */
package com.didi.sdk.business.core.broadorder

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didichuxing.omega.sdk.Omega
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.DriverSession

/** The app's start registers the recovery; bringing an activity up makes the app active. */
@RunWith(RobolectricTestRunner::class)
class BroadOrderRecoveryTest {
    /**
     * Both are process-wide singletons, so clear resets the listener, the cached order and the
     * current order after every test.
     */
    private val manager = BroadOrderManager.getInstance()
    private val session = DriverSession.getInstance()
    private val heard = mutableListOf<String>()
    private val listener = object : BroadOrderManager.Listener {
        override fun onRestore(order: BaseBroadOrder) { heard += "restore ${order.orderId}" }
        override fun onStriveResult(result: BroadOrderStriveResult) { heard += "cancel ${result.orderId}" }
    }

    private fun comeToForegroundAndWait(ms: Long) {
        // The listener is added before the activity is built so it is in place when recovery runs.
        manager.addListener(listener)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @After
    fun clear() {
        manager.removeListener(listener)
        manager.cache.order?.let { manager.cache.post(BroadOrderStriveResult(it.orderId)) }
        session.orderHolder.currentOrder = null
    }

    @Test
    fun restoresCachedOrderASecondAfterTheAppBecomesActive() {
        // Now plus a minute is still ahead when recovery checks the order; the expired test uses
        // now minus 1 ms instead.
        manager.cache.put(BaseBroadOrder("b1", System.currentTimeMillis() + 60_000))
        // 900 ms is just short of the one-second delay, so nothing is heard yet; the next 100 ms
        // crosses it.
        comeToForegroundAndWait(900)
        assertTrue(heard.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("restore b1"), heard)
    }

    @Test
    fun cancelsExpiredCachedOrder() {
        manager.cache.put(BaseBroadOrder("b2", System.currentTimeMillis() - 1))
        comeToForegroundAndWait(1000)
        assertEquals(listOf("cancel b2"), heard)
        assertEquals(false, manager.hasCachedOrder())
    }

    @Test
    fun activeOrderNotInServiceIsRecoveredInsteadOfTheCache() {
        session.orderHolder.currentOrder = DriverSession.Order("o1", true)
        manager.cache.put(BaseBroadOrder("b3", System.currentTimeMillis() + 60_000))
        comeToForegroundAndWait(1000)
        assertTrue(heard.isEmpty())
        assertNotNull(session.orderCache.getOrder("o1"))
        assertEquals("o1", Omega.getEvents().last().attrs["order_id"])
    }
}
