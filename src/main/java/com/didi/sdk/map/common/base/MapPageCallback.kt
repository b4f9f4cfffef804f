/*
 * Callbacks a map pin makes into the page it sits on, from a raw move through the address lookup
 * to the lookup's result and later changes.
 */
package com.didi.sdk.map.common.base

import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult

/**
 * What a map pin tells the page it is on.
 */
interface MapPageCallback {
    /** The pin moved to [pinLocation]; its address is not known yet. */
    fun onPinLocationChanged(pinLocation: LatLng, coType: String)

    /** Looks up the address at [latLng]; [op] says what moved the pin. */
    fun fetchAddress(latLng: LatLng, op: String)

    fun onAddressSuccess(commonAddressResult: CommonAddressResult)

    fun onAddressChanged(address: CommonAddressResult)
}
