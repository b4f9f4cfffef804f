/*
 * Builds a POI selection param from the launching intent. It then wires that param, the map view,
 * a SearchView over this activity and the bottom card into a MapSearchPoiPage, and forwards the
 * activity lifecycle to that page. The page is entered before initFromEntrance runs, so its enter
 * time is stamped and onPageStart runs before the entrance setup. A confirmed POI comes back
 * through SearchView, which sets the result and finishes this activity.
 */
package com.sdk.address.address.confirm.search

import addressapi.AddressApiFactory
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.popup.SearchMapElementController
import com.didi.common.map.Map
import com.sdk.address.R
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.LoginUserCallbacks
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.PoiAddressPair

/**
 * The POI picker ([AddressApiFactory.ACTION_POI_SELECT]): the map pick-a-point page over a map,
 * its pin seeded from the trip's end (or start) point; the confirmed POI is its result.
 */
class MapSearchActivity : FragmentActivity() {
    private lateinit var page: MapSearchPoiPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_search_activity)
        // Missing extras leave addressType and toastTextRes at 0 and the strings null. A
        // toastTextRes of 0 means no toast is shown on confirm. The start and end points are set
        // only when the extra is a PoiAddressPair; otherwise the param's own values stand.
        val param = PoiSelectParam<LoginUserCallbacks, LoginUserCallbacks>().apply {
            addressType = intent.getIntExtra(AddressApiFactory.EXTRA_ADDRESS_TYPE, 0)
            entrancePageId = intent.getStringExtra(AddressApiFactory.EXTRA_ENTRANCE_PAGE_ID)
            searchHint = intent.getStringExtra(AddressApiFactory.EXTRA_SEARCH_HINT)
            toastTextRes = intent.getIntExtra(AddressApiFactory.EXTRA_TOAST_TEXT_RES, 0)
            (intent.getSerializableExtra(AddressApiFactory.EXTRA_START_POINT) as? PoiAddressPair)?.let { startPoiAddressPair = it }
            (intent.getSerializableExtra(AddressApiFactory.EXTRA_END_POINT) as? PoiAddressPair)?.let { endPoiAddressPair = it }
            userInfoCallback = LoginUserCallbacks
            managerCallback = LoginUserCallbacks
        }
        page = MapSearchPoiPage(
            Map(findViewById(R.id.map_search_map)), param, SearchView(this),
            findViewById<SearchBottomLayout>(R.id.map_search_bottom), SearchMapElementController()
        )
        page.onPageEnter(false)
        page.initFromEntrance(param, "top_tab_map_choose_t")
    }

    override fun onResume() {
        super.onResume()
        page.onPageResume()
    }

    override fun onStop() {
        page.onPageStop()
        super.onStop()
    }

    /**
     * The page is left before it is destroyed, so the time spent since entry is recorded while the
     * page still exists.
     */
    override fun onDestroy() {
        page.onPageLeave()
        page.onPageDestroy()
        super.onDestroy()
    }
}
