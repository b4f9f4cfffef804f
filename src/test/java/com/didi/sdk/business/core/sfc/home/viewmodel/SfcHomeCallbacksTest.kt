/*
 * Covers the networking of SFCHomeViewModel and SFCMatchOrderListViewModel at two levels. One
 * level feeds responses and errors to the callback classes by hand. The other runs view-model
 * calls and check functions against a MockWebServer reached through the sfc_host system property.
 * Results land in LiveData and errors in toasts via the main looper, so each step idles it, or
 * waits with await, before reading. setUp swaps LoadingManager's service for a counter; tearDown
 * restores it, clears sfc_host and stops the server.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import android.os.Looper
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class SfcHomeCallbacksTest {
    /**
     * Counts loading dismissals; in these tests each callback adds one, whether it succeeds or
     * fails.
     */
    private var dismissed = 0
    private val server = MockWebServer()
    /**
     * Maps each API name to the form body it received; the dispatcher runs on MockWebServer's
     * threads, so the map is concurrent.
     */
    private val sent = ConcurrentHashMap<String, String>()

    @Before
    fun setUp() {
        // Every dismissal made by the code under test now just adds one to dismissed.
        LoadingManager.getInstance().setService { dismissed++ }
    }

    @After
    fun tearDown() {
        LoadingManager.getInstance().setService(null)
        System.clearProperty("sfc_host")
        server.shutdown()
    }

    /** Points sfc_host at the server, which answers each api with its reply and keeps the form sent. */
    private fun serve(vararg replies: Pair<String, String>) {
        // The API name is the last path segment, so a path ending in dGetSfcOrderList gets the
        // dGetSfcOrderList reply, and getValue throws for an API given no reply. A later serve
        // call replaces the dispatcher, so only its replies apply.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val api = request.path.substringAfterLast('/')
                sent[api] = request.body.readUtf8()
                return MockResponse().setBody(mapOf(*replies).getValue(api))
            }
        })
        System.setProperty("sfc_host", server.url("/sfc").toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * JsonObject compares by content, so an object built here equals one parsed from a server
     * reply.
     */
    private fun obj(key: String, value: Int) = JsonObject().apply { addProperty(key, value) }

    @Test
    fun areasAndCountiesPostTheListOrToastTheError() {
        val vm = SFCMatchOrderListViewModel()
        val areas = listOf(obj("id", 1), obj("id", 2))
        BusinessAreaCallback(vm).onReceiveResponse("1", SFCBusinessAreaResponse().apply {
            data = SFCBusinessAreaResponse.Data().apply { businessAreas = areas }
        })
        idle()
        // The callback posts the very list from the response, not a copy.
        assertSame(areas, vm.businessAreaLiveData.value)

        DestCountyInfoCallback(vm).onReceiveResponse("2", SFCDestCountyResponse().apply { errno = 7; errmsg = "county busy" })
        idle()
        assertEquals("county busy", ShadowToast.getTextOfLatestToast())
        // A nonzero errno in the response becomes a toast of its errmsg, and nothing is posted.
        assertNull(vm.destCountyLiveData.value)

        BusinessAreaCallback(vm).onReceiveError("3", BaseNetResponse(-1, "no network"))
        idle()
        assertEquals("no network", ShadowToast.getTextOfLatestToast())
        // A network error toasts the error's message and leaves the earlier list in place.
        assertSame(areas, vm.businessAreaLiveData.value)
        // One dismissal per callback: success, response error and network error each end the
        // loading.
        assertEquals(3, dismissed)
    }

    @Test
    fun indexAppliesOnlyWhenChangedAndFailureClearsIt() {
        val vm = SFCHomeViewModel()
        val first = obj("version", 1)
        SfcIndexCallback(vm).onReceiveResponse("1", SFCIndexResponse().apply { data = first })
        idle()
        assertSame(first, vm.homeModel.index)
        assertSame(first, vm.indexLiveData.value)

        // The same content again is not applied.
        SfcIndexCallback(vm).onReceiveResponse("2", SFCIndexResponse().apply { data = obj("version", 1) })
        idle()
        // An equal index built as a new object is not applied, so the model keeps the first
        // instance.
        assertSame(first, vm.homeModel.index)

        val second = obj("version", 2)
        SfcIndexCallback(vm).onReceiveResponse("3", SFCIndexResponse().apply { data = second })
        idle()
        assertSame(second, vm.indexLiveData.value)

        // A failing response flags the error and clears the index, yet still posts the model.
        SfcIndexCallback(vm).onReceiveResponse("4", SFCIndexResponse().apply { errno = 1 })
        idle()
        assertEquals(true, vm.errorLiveData.value)
        assertNull(vm.homeModel.index)
        assertNull(vm.indexLiveData.value)
        assertSame(vm.homeModel, vm.homeLiveData.value)
    }

    @Test
    fun actsAndTravelsAreStoredAndRefreshed() {
        val vm = SFCHomeViewModel()
        val acts = listOf(obj("act", 1))
        val travels = listOf(obj("travel", 1))
        SfcIndexActsCallback(vm).onReceiveResponse("1", SFCActResponse().apply { data = acts })
        TravelListCallback(vm).onReceiveResponse("2", SFCTravelResponse().apply { data = travels })
        idle()
        assertSame(acts, vm.homeModel.acts)
        assertSame(travels, vm.homeModel.travelList)
        assertSame(vm.homeModel, vm.homeLiveData.value)

        // Clearing the LiveData first shows that the error path posts the model again.
        vm.homeLiveData.value = null
        // Errors with a null response clear acts and the travel list rather than keeping old
        // values.
        SfcIndexActsCallback(vm).onReceiveError("3", null)
        TravelListCallback(vm).onReceiveError("4", null)
        idle()
        assertNull(vm.homeModel.acts)
        assertNull(vm.homeModel.travelList)
        assertSame(vm.homeModel, vm.homeLiveData.value)
    }

    @Test
    fun orderPagesAnswerWithTheirPageNumber() {
        val vm = SFCMatchOrderListViewModel()
        val page = SFCOrderResponse()
        SfcOrderListCallback(vm, 2).onReceiveResponse("1", page)
        idle()
        // Results are posted as a pair of the requested page number and the response.
        assertEquals(2 to page, vm.orderListLiveData.value)

        val failed = SFCOrderResponse().apply { errno = 5 }
        // A response with a nonzero errno goes to the error LiveData, still tagged with its page.
        BusinessOrderListCallback(vm, 3).onReceiveResponse("2", failed)
        idle()
        assertEquals(3 to failed, vm.orderListErrorLiveData.value)

        val error = BaseNetResponse(-1, "timeout")
        SfcOrderListCallback(vm, 4).onReceiveError("3", error)
        idle()
        assertEquals(4 to error, vm.orderListErrorLiveData.value)
    }

    @Test
    fun checksAskTheServerAndAnswerTheBlock() {
        // This server answers from a queue in enqueue order, so the four calls below must run in
        // that order.
        val server = MockWebServer()
        server.start()
        System.setProperty("sfc_host", server.url("/sfc").toString())
        try {
            server.enqueue(MockResponse().setBody("{\"errno\":0}"))
            server.enqueue(MockResponse().setBody("{\"errno\":3,\"errmsg\":\"taken\"}"))
            server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":4}}"))
            server.enqueue(MockResponse().setResponseCode(500))
            val strive = mutableListOf<Boolean>()
            val status = mutableListOf<Triple<Boolean?, Int?, String?>>()

            // The result is awaited rather than read right after runBlocking, since the callback
            // may arrive through the main looper.
            runBlocking { checkStriveOrder("o1") { strive += it } }
            await { strive.size == 1 }
            val request = server.takeRequest()
            assertEquals("/sfc/dCheckStriveOrder", request.path)
            // The check posts the order id as a form to dCheckStriveOrder under sfc_host.
            assertEquals("oid=o1", request.body.readUtf8())
            runBlocking { checkStriveOrder("o2") { strive += it } }
            await { strive.size == 2 }
            // errno 0 answers true; a nonzero errno answers false and toasts the errmsg.
            assertEquals(listOf(true, false), strive)
            assertEquals("taken", ShadowToast.getTextOfLatestToast())

            runBlocking { checkTravelStatus("t1") { ok, state, msg -> status += Triple(ok, state, msg) } }
            await { status.size == 1 }
            runBlocking { checkTravelStatus("t2") { ok, state, msg -> status += Triple(ok, state, msg) } }
            await { status.size == 2 }
            assertEquals(Triple(true, 4, null), status[0])
            // A 500 reply answers false with no state.
            assertEquals(false, status[1].first)
            assertNull(status[1].second)
            // Each of the four checks dismissed the loading once.
            assertEquals(4, dismissed)
        } finally {
            System.clearProperty("sfc_host")
            server.shutdown()
        }
    }

    @Test
    fun homeCallsPostIndexActsAndTrips() {
        serve("dGetSfcIndex" to """{"errno":0,"data":{"version":1}}""",
            "dGetSfcIndexActs" to """{"errno":0,"data":[{"act":1},{"act":2}]}""",
            "dGetTravelList" to """{"errno":0,"data":[{"travel":1},{"travel":2}]}""")
        val vm = SFCHomeViewModel()
        vm.getSfcIndex()
        vm.getSfcIndexActs()
        vm.getTravelList()
        // The three calls are not awaited one at a time; the wait ends once all three parts of the
        // home model are set.
        await { vm.homeModel.run { index != null && acts != null && travelList != null } }
        assertEquals(obj("version", 1), vm.indexLiveData.value)
        assertEquals(listOf(obj("act", 1), obj("act", 2)), vm.homeModel.acts)
        assertEquals(listOf(obj("travel", 1), obj("travel", 2)), vm.homeModel.travelList)
        assertSame(vm.homeModel, vm.homeLiveData.value)

        serve("dGetSfcIndex" to """{"errno":9,"errmsg":"busy"}""")
        vm.getSfcIndex()
        // After a failing index reply the wait ends on the error flag, and the index has been
        // cleared.
        await { vm.errorLiveData.value == true }
        assertNull(vm.indexLiveData.value)
    }

    @Test
    fun orderListCallsPostFiltersAndPages() {
        serve("dGetBusinessArea" to """{"errno":0,"data":{"businessAreas":[{"id":1},{"id":2}]}}""",
            "dGetDestCountyInfo" to """{"errno":6,"errmsg":"no counties"}""",
            "dGetSfcOrderList" to """{"errno":0,"data":[{"info":{"orderId":"o1"}},{"info":{"orderId":"o2"}}]}""",
            "dGetBusinessOrderList" to """{"errno":5}""")
        val vm = SFCMatchOrderListViewModel()
        vm.getBusinessArea()
        vm.getDestCountyInfo()
        vm.getSfcOrderList(2)
        vm.getBusinessOrderList(3)
        // The wait needs the two dismissals from the area and county calls plus both order-list
        // results.
        await { dismissed == 2 && vm.orderListLiveData.value != null && vm.orderListErrorLiveData.value != null }
        assertEquals(listOf(obj("id", 1), obj("id", 2)), vm.businessAreaLiveData.value)
        assertEquals("no counties", ShadowToast.getTextOfLatestToast())
        assertNull(vm.destCountyLiveData.value)
        assertEquals(2, vm.orderListLiveData.value?.first)
        assertEquals(listOf("o1", "o2"), vm.orderListLiveData.value?.second?.data?.map { it.info?.orderId })
        assertEquals(3, vm.orderListErrorLiveData.value?.first)
        assertEquals(5, vm.orderListErrorLiveData.value?.second?.errno)
        // Each order-list call sends only its page number as the form body.
        assertEquals("page_num=2", sent["dGetSfcOrderList"])
        assertEquals("page_num=3", sent["dGetBusinessOrderList"])
    }

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper each turn so posted results are
     * delivered. On timeout it returns quietly and the next assertion reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }
}
