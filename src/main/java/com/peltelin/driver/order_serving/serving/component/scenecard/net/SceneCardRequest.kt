/*
 * Posts a scene-card request for one order to the dGetSceneCard API on the current host, sending
 * the order id and the current city id. The parsed SceneCardResponse reaches the caller only
 * through the passed callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {

    fun requestSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // Host and city id are read from their providers on each call, so every request uses the
        // values current at that moment; a null orderId is still passed to addParam.
        val netParamBuilder = NetParam.Builder()
            .baseUrl(HostProvider.getInstance().getHost())
            .api("dGetSceneCard").requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("city_id", CityInfoProvider.getInstance().getCityId())
        // The returned object is passed straight back from NetRequestManager.request without being
        // inspected.
        return NetRequestManager.getInstance()
            .request(netParamBuilder.build(), callback)
    }
}
