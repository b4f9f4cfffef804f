/*
 * Pairs a POI with its marker kind. Instances are built only through the static factory, which
 * Java callers reach without going through Companion.
 */
package com.sdk.address.address.confirm.search.page.map

import com.sdk.poibase.model.RpcPoi

/**
 * A POI shown on the search map, with the kind of marker it gets.
 */
class SearchPoiDataPair private constructor(val rpcPoi: RpcPoi, val poiType: String) {
    companion object {
        @JvmStatic
        fun createSearchPoiDataPair(rpcPoi: RpcPoi, poiType: String) = SearchPoiDataPair(rpcPoi, poiType)
    }
}
