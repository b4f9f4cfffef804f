/*
 * Picker parameters on top of the address page ones; both trip pairs start out as empty pairs, not
 * null.
 */
package com.sdk.poibase

import androidx.annotation.StringRes
import com.sdk.poibase.model.PoiAddressPair
import com.sdk.poibase.model.RpcPoiBaseInfo

/**
 * Starts the POI picker: the address kind and callbacks of [AddressParam], plus the search box
 * hint, the toast shown after a pick, and the trip's start and end.
 */
class PoiSelectParam<U : UserInfoCallback, M : ManagerCallback> : AddressParam<U, M>() {
    @JvmField
    var searchHint: String? = null

    @JvmField
    var searchTextCallback: Any? = null

    @JvmField
    @StringRes
    var toastTextRes: Int = 0

    @JvmField
    var searchTargetAddress: RpcPoiBaseInfo? = null

    @JvmField
    var startPoiAddressPair: PoiAddressPair = PoiAddressPair()

    @JvmField
    var endPoiAddressPair: PoiAddressPair = PoiAddressPair()

    /**
     * True only once the end pair holds a POI whose coordinates are not both 0.
     */
    val isEndPoiSet: Boolean
        get() = endPoiAddressPair.isValid

    /**
     * The copy is shallow: it shares the pairs with the original, so setting a pair's rpcPoi shows
     * in both, while assigning a new pair does not.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun clone(): PoiSelectParam<U, M> = super.clone() as PoiSelectParam<U, M>
}
