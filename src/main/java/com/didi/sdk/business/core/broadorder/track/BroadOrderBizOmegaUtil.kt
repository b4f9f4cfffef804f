/*
 * Builds parameter maps for broadcast-order, pull-order, filtered-message, grab-card and
 * listening-card events and passes each map to the shared BusinessTracker instance under a fixed
 * event name. Each method is stateless. It fills a new map with the values it was given, in some
 * cases merges caller-supplied extra parameters, and then makes one track call. Only the
 * strive-result event checks BroadOrderResultApollo.isEnabled() first; the other methods call
 * track unconditionally. The methods share no state, so they can be called in any order.
 */
package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderResultApollo

import java.util.HashMap

class BroadOrderBizOmegaUtil {

    companion object{
        /**
         * Of these three page-type values, this file reads only PAGE_TYPE_BROADORDER, as the page
         * value of the advantage-tag event.
         */
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"
        const val PAGE_TYPE_BROADORDER = "broadorder"

        /**
         * 新播单打点
         */
        @JvmStatic
        fun trackBroadcastNewOrder(oids: String?, pushToken: String?, isSerial: Int?, isZhipai: Int?,
                                   srcType: Int?) {
            // mapOf keeps nullable values, so a null argument is sent as a null entry rather than
            // being dropped. For example, isZhipai = null produces "is_zhipai" to null.
            val params = mapOf(
                    "oids" to oids,
                    "push_token" to pushToken,
                    "is_serial" to isSerial,
                    "is_zhipai" to isZhipai,
                    "src_type" to srcType
            )
            BusinessTracker.getInstance().track("hh_broadcast_new_order_st", params)
        }

        /**
         * 拉单打点
         */
        @JvmStatic
        fun trackPullOrderEnable(oid: String?, pushToken: String?) {
            // Unlike the broadcast and filter events, this event carries a single "oid" rather
            // than "oids".
            val params = mapOf(
                    "oid" to oid,
                    "push_token" to pushToken)
            BusinessTracker.getInstance().track("hh_pull_order_en", params)
        }

        /**
         * 收到被过滤消息时的打点
         */
        @JvmStatic
        fun trackOrderFilteredEnable(oids: String?, pushToken: String?, filterReason: Int) {
            // The filter reason is sent under the key "filter_keys", which does not match the
            // parameter name.
            val params = mapOf(
                    "oids" to oids,
                    "push_token" to pushToken,
                    "filter_keys" to filterReason)
            BusinessTracker.getInstance().track("hh_order_filtered_en", params)
        }

        @JvmStatic
        fun trackStriveResult(result: Int, version: Int) {
            // When the switch is off, the method returns before building the map, so no result
            // event is tracked.
            if (!BroadOrderResultApollo.isEnabled()) {
                return
            }
            var params = HashMap<String, Any?>()
            params.put("result", result)
            params.put("version", version)
            BusinessTracker.getInstance().track("hh_broadcast_new_order_strive_result_st", params)
        }

        /**
         * This variant requires a non-null oid, while the Sfc and refuse/confirm variants accept a
         * nullable orderId.
         */
        @JvmStatic
        fun trackGrabOrderCardSwitch(oid: String, orderType: Int,
                                            transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", oid)
            params.put("order_type",orderType)
            // The extra parameters are merged after order_id and order_type, so a matching key in
            // transParams overwrites them. For example, orderType 1 with transParams {"order_type"
            // to 3} sends 3. A null transParams adds nothing.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_grab_order_card_sw", params)
        }


        @JvmStatic
        fun trackGrabOrderCardRefuseClick(orderId: String?, orderType: Int,
                                                 transParams: Map<String, Any?>?){
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            // This uses the same merge order as the card-switch event: caller keys win over
            // order_id and order_type.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_grab_order_card_refuse_ck", params)
        }

        @JvmStatic
        fun trackSfcGrabOrderCardRefuseClick(orderId: String?, orderType: Int,
                                                    transParams: Map<String, Any?>?){
            // This builds the same parameters as the non-Sfc refuse click and differs only in the
            // event name.
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_sfc_grab_order_card_refuse_ck", params)
        }

        @JvmStatic
        fun trackListeningRefuseClick(oid: String, orderType: Int, transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", oid)
            params.put("order_type",orderType)
            // A null transParams leaves only order_id and order_type in the map.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_listening_refuse_ck", params)
        }

        /**
         * This is the Sfc counterpart of trackGrabOrderCardSwitch. It accepts a nullable orderId,
         * which is then sent as a null "order_id".
         */
        @JvmStatic
        fun trackSfcGrabOrderCardSwitch(orderId: String?, orderType: Int,
                                               transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_sfc_grab_order_card_sw", params)
        }

        @JvmStatic
        fun trackListeningOrderInCardSwitch(oid: String, orderType: Int, transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", oid)
            params.put("order_type",orderType)
            // Caller-supplied keys override order_id and order_type here as well.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_listening_orderincard_sw", params)
        }

        @JvmStatic
        fun trackSfcGrabOrderCardConfirmClick(orderId: String?, orderType: Int,
                                                     transParams: Map<String, Any?>?) {
            // The confirm click sends the same order fields as the refuse click, so the two are
            // told apart only by event name.
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_sfc_grab_order_card_confirm_ck", params)
        }

        @JvmStatic
        fun trackListeningOrderRightsSwitch(orderId: String?, tagTxt: String?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            // The tag text is sent as "order_tag" and does not merge any extra parameters.
            params.put("order_tag",tagTxt)
            BusinessTracker.getInstance().track("hh_listening_order_rights_sw", params)
        }

        @JvmStatic
        fun trackListeningPriceTrendSwitch(orderId: String?, txtList: String?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("txt_list",txtList)
            // The same txtList value is written under both "txt_list" and "order_tag".
            params.put("order_tag",txtList)
            BusinessTracker.getInstance().track("hh_listening_price_trend_sw", params)
        }

        @JvmStatic
        fun trackAdvantageTagSwitch(orderId: String?, orderType: Int, tagTxt: String?) {
            var params = HashMap<String, Any?>()
            // The page is always set to PAGE_TYPE_BROADORDER, whichever card shows the tag.
            params.put("page", PAGE_TYPE_BROADORDER)
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            params.put("tag_txt",tagTxt)
            BusinessTracker.getInstance().track("hh_advantage_tag_sw", params)
        }

        /**
         * This requires a non-null oid, like the listening refuse and switch events.
         */
        @JvmStatic
        fun trackListeningAcceptClick(oid: String, orderType: Int, transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", oid)
            params.put("order_type",orderType)
            // Keys from transParams that match order_id or order_type replace the values set just
            // above.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_listening_accept_ck", params)
        }

        @JvmStatic
        fun trackGrabOrderCardConfirmClick(orderId: String?, orderType: Int,
                                               transParams: Map<String, Any?>?) {
            var params = HashMap<String, Any?>()
            params.put("order_id", orderId)
            params.put("order_type",orderType)
            // After the merge, the map holds order_id, order_type and every extra key. Any key
            // that repeats keeps the caller's value.
            transParams?.let {
                params.putAll(it)
            }
            BusinessTracker.getInstance().track("hh_grab_order_card_confirm_ck", params)
        }
    }

}
