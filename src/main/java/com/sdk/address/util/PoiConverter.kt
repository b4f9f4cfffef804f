/*
 * Copies a POI's id, names and coordinates from its base info into the saved-address form that the
 * home and company rows show.
 */
package com.sdk.address.util

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi

object PoiConverter {
    /** The saved-address form of a POI; null when it has no base info. */
    @JvmStatic
    fun toCommonPoi(poi: RpcPoi?): RpcCommonPoi? {
        val base = poi?.base_info ?: return null
        return RpcCommonPoi().apply {
            poiId = base.poi_id
            displayName = base.displayname
            address = base.address
            latitude = base.lat
            longitude = base.lng
        }
    }
}
