/*
 * Lets a page register one listener on any card that lists POIs; the listener receives the tapped
 * POI.
 */
package com.sdk.address.address.confirm.search.card

import com.sdk.poibase.model.RpcPoi

/**
 * A card that lists POIs and reports the one tapped.
 */
interface SearchCardItemHost {
    fun setItemClickListener(listener: OnCardItemClickListener)

    interface OnCardItemClickListener {
        fun onItemClick(poi: RpcPoi?)
    }
}
