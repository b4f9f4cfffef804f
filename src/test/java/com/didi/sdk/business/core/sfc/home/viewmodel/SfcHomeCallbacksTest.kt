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
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

@RunWith(RobolectricTestRunner::class)
class SfcHomeCallbacksTest {
    private var dismissed = 0

    @Before
    fun setUp() {
        LoadingManager.getInstance().setService { dismissed++ }
    }

    @After
    fun tearDown() {
        LoadingManager.getInstance().setService(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun obj(key: String, value: Int) = JsonObject().apply { addProperty(key, value) }

    @Test
    fun areasAndCountiesPostTheListOrToastTheError() {
        val vm = SFCMatchOrderListViewModel()
        val areas = listOf(obj("id", 1), obj("id", 2))
        BusinessAreaCallback(vm).onReceiveResponse("1", SFCBusinessAreaResponse().apply {
            data = SFCBusinessAreaResponse.Data().apply { businessAreas = areas }
        })
        idle()
        assertSame(areas, vm.businessAreaLiveData.value)

        DestCountyInfoCallback(vm).onReceiveResponse("2", SFCDestCountyResponse().apply { errno = 7; errmsg = "county busy" })
        idle()
        assertEquals("county busy", ShadowToast.getTextOfLatestToast())
        assertNull(vm.destCountyLiveData.value)

        BusinessAreaCallback(vm).onReceiveError("3", BaseNetResponse(-1, "no network"))
        idle()
        assertEquals("no network", ShadowToast.getTextOfLatestToast())
        assertSame(areas, vm.businessAreaLiveData.value)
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
        assertSame(first, vm.homeModel.index)

        val second = obj("version", 2)
        SfcIndexCallback(vm).onReceiveResponse("3", SFCIndexResponse().apply { data = second })
        idle()
        assertSame(second, vm.indexLiveData.value)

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

        vm.homeLiveData.value = null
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
        assertEquals(2 to page, vm.orderListLiveData.value)

        val failed = SFCOrderResponse().apply { errno = 5 }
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

            runBlocking { checkStriveOrder("o1") { strive += it } }
            await { strive.size == 1 }
            val request = server.takeRequest()
            assertEquals("/sfc/dCheckStriveOrder", request.path)
            assertEquals("oid=o1", request.body.readUtf8())
            runBlocking { checkStriveOrder("o2") { strive += it } }
            await { strive.size == 2 }
            assertEquals(listOf(true, false), strive)
            assertEquals("taken", ShadowToast.getTextOfLatestToast())

            runBlocking { checkTravelStatus("t1") { ok, state, msg -> status += Triple(ok, state, msg) } }
            await { status.size == 1 }
            runBlocking { checkTravelStatus("t2") { ok, state, msg -> status += Triple(ok, state, msg) } }
            await { status.size == 2 }
            assertEquals(Triple(true, 4, null), status[0])
            assertEquals(false, status[1].first)
            assertNull(status[1].second)
            assertEquals(4, dismissed)
        } finally {
            System.clearProperty("sfc_host")
            server.shutdown()
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }
}
