/*
 * Sends screenshot-share tracking events, one static method per user action; each builds a map
 * holding the caller's page under "page" and passes it with a fixed event name to BusinessTracker.
 */
package share

import com.didi.sdk.business.api.BusinessTracker
import kotlin.jvm.JvmStatic

/**
 * 截图分享
 */
class ShareReporting {

    companion object {

        /**
         * 上报关闭事件
         */
        @JvmStatic
        fun reportShareCancel(page: String?) {
            val param: MutableMap<String?, Any?> = HashMap()
            // A null page is still put into the map, so the key is present with a null value.
            param["page"] = page
            BusinessTracker.instance().track("kf_screenshot_share_cancel_ck", param)
        }

        /**
         * 上报 分享朋友圈 事件
         */
        @JvmStatic
        fun reportShareMoment(page: String?) {
            val param: MutableMap<String?, Any?> = HashMap()
            param["page"] = page
            BusinessTracker.instance().track("kf_screenshot_share_moment_ck", param)
        }

        /**
         * 上报 分享卡片展示 事件
         */
        @JvmStatic
        fun reportShareCard(page: String?) {
            val param: MutableMap<String?, Any?> = HashMap()
            param["page"] = page
            // Unlike the others, this event name ends in _sw, recording that the share card was
            // shown rather than a click.
            BusinessTracker.instance().track("kf_screenshot_share_card_sw", param)
        }

        /**
         * 上报 分享微信 事件
         */
        @JvmStatic
        fun reportShareWechat(page: String?) {
            val param: MutableMap<String?, Any?> = HashMap()
            param["page"] = page
            BusinessTracker.instance().track("kf_screenshot_share_wechat_ck", param)
        }
    }
}
