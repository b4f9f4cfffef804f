/*
 * On each call, builds a WeChat API on the app id from resources, registers it, wraps the page URL
 * in a web page message and sends it; with no activity nothing is sent.
 */
package com.didi.sdk.foundation.hybrid.module

import callback.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.peltelin.driver.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Shares a web page to WeChat: params "url", "title", "desc" and "scene" ("timeline" for moments,
 * else a chat). The callback gets {"errno": 0} when WeChat took the request, else {"errno": 1}.
 */
class ShareModule(private val hybridContainer: HybridContainer) {
    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        val activity = hybridContainer.activity
        var sent = false
        if (activity != null) {
            val appId = activity.getString(R.string.wechat_app_id)
            val api = WXAPIFactory.createWXAPI(activity, appId, true)
            api.registerApp(appId)
            // optString gives an empty string for a missing key, so an absent url, title or desc
            // goes out empty instead of failing.
            val message = WXMediaMessage(WXWebpageObject(params.optString("url")))
            message.title = params.optString("title")
            message.description = params.optString("desc")
            val req = SendMessageToWX.Req()
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = message
            // Only the exact string "timeline" picks moments; any other value, or none, sends to a
            // chat.
            req.scene = if (params.optString("scene") == "timeline") SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            sent = api.sendReq(req)
        }
        callback?.onCallBack(JSONObject().put("errno", if (sent) 0 else 1))
    }
}
