/*
 * Routes the bottom card's events to the page and the screen. A state change only schedules the
 * page's padding animation, whatever the states and height passed. The slide offset is ignored. A
 * tapped list POI reaches the page through showRecPoi under the source click_card_list_poi.
 */
package com.sdk.address.address.confirm.search.page

import android.widget.Toast
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * The map search page's answers to its confirm card: a tapped POI moves the pin there, a new card
 * state refits the map padding, and a confirmed POI closes the screen with it.
 */
class BottomLayoutListener(
    private val searchView: SearchView,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.OnDestinationBottomLayoutListener {
    override fun onSlide(offset: Float) {
    }

    override fun onPoiSelected(poi: RpcPoi?) {
        if (poi == null) {
            return
        }
        // one confirm per card
        card.setConfirmButtonClickableAndEnable(false)
        // A toastTextRes of 0 means no toast is shown before the screen closes.
        if (param.toastTextRes != 0) Toast.makeText(card.context, param.toastTextRes, Toast.LENGTH_SHORT).show()
        searchView.confirmPoi(poi)
    }

    override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        page.schedulePaddingAnimation()
    }

    override fun onItemClick(poi: RpcPoi?) {
        // Taps on a null POI, or on a POI without base info, are ignored.
        if (poi?.base_info != null) {
            page.showRecPoi(poi, "click_card_list_poi")
        }
    }
}
