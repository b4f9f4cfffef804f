/*
 * Gives each search page the shared map, param, screen and element controller, plus a fixed
 * lifecycle. onPageEnter stamps the entry time, reports the page entry, and then runs the
 * subclass's onPageStart. onPageLeave reports the exit with the milliseconds since that stamp, so
 * it must come after onPageEnter.
 */
package com.sdk.address.address.confirm.search.page

import app.popup.SearchMapElementController
import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.poibase.PoiSelectParam
import `is`.DisplayUtils
import poi.dropoff.track.DropoffMapPageType

/**
 * A page of the map search screen: it shares the map, the search param and the screen, and is
 * entered, resumed, stopped, left and destroyed as the screen shows it.
 */
abstract class BaseSearchPage(
    protected val mMap: Map,
    protected val mPoiSelectParam: PoiSelectParam<*, *>,
    protected val searchView: SearchView,
    protected val searchMapElementController: SearchMapElementController?
) {
    /** Where the map logo sits with no card under it. */
    protected val defaultLogoBottom: Int = DisplayUtils.dp2px(mMap.mapView.context, 10f)
    private var enterTime = 0L

    abstract fun getPageId(): String

    /** The page is ready for the user; called on entering it. */
    abstract fun onPageStart()

    abstract fun getMapStyle(): Int

    open fun onPageEnter(isAnimDelay: Boolean) {
        enterTime = System.currentTimeMillis()
        DropoffMapPageType.trackDropoffMapPageEnter(mPoiSelectParam)
        onPageStart()
    }

    open fun onPageResume() {
    }

    open fun onPageStop() {
    }

    open fun onPageLeave() {
        DropoffMapPageType.trackDropoffMapPageExit(mPoiSelectParam, System.currentTimeMillis() - enterTime)
    }

    open fun onPageDestroy() {
    }

    /** Puts the map logo [bottom] px above the map's bottom and [left] px from its left. */
    protected fun adjustLogo(bottom: Int, left: Int) {
        // setLogoMargin takes left first, so the two arguments are in the reverse of this method's
        // order.
        mMap.setLogoMargin(left, bottom)
    }
}
