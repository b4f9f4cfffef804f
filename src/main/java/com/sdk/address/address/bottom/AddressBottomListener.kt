/*
 * Declares three callbacks that each take an RpcPoi: one also gets a recommendation flag, track
 * info and two indexes, one reports it, one attaches an AddressBottomCallback.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface AddressBottomListener {
    fun trackParameterForChild(
        isRec: Boolean,
        address: RpcPoi,
        trackInfo: RpcRecSug.RecSugTrackInfo?,
        position: Int,
        subIndex: Int
    )

    fun reportPoi(address: RpcPoi)

    fun attachCallback(address: RpcPoi, callback: AddressBottomCallback?)
}
