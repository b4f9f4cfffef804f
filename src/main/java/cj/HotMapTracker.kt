/*
 * Sends hot-map analytics events through the BusinessTracker singleton, one public method per
 * event. Most methods fire a fixed event name with no parameters, while the rest first build a
 * parameter map from the tags, recommend card, popup text, dispatch center or count they are
 * given. Both recommend card events take their keys from buildRecommendParams, and the card click
 * adds an online_status read at call time. The object keeps no state between calls, so the methods
 * can be called in any order.
 */
package cj

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.tools.utils.TextUtil
import ev.CollectionUtil

/**
 * 热区相关的埋点统一在这里管理
 */
object HotMapTracker {

    const val PAGE_HOT_MAP = "hotmap"

    fun trackRecommendPoiGuideClick(recommendTags: MutableList<RecommendTag>?) {
        // A null or empty tag list returns early, so no event is sent.
        if (CollectionUtil.isEmpty(recommendTags)) return
        val builder = StringBuilder()
        recommendTags?.forEach { recommendTag ->
            if (!TextUtil.isEmpty(recommendTag.name)) {
                // The separator goes before every name but the first one added, so names "a",
                // "b", "" give "a,b".
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(recommendTag.name)
            }
        }
        val params = HashMap<String, Any>()
        // If every tag name is empty, the event is still sent with an empty hot_tag.
        params.put("hot_tag", builder.toString())
        BusinessTracker.getInstance().onEvent("hh_hotmap_recommend_poi_guide_ck", params)
    }

    fun trackPopupOnlyButtonClick() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_popup_onlybt_ck")
    }

    fun trackPageSwitch() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_pg_sw")
    }

    fun trackRecommendCardClick(recommend: RecommendListResponse.Recommend?) {
        val map = HashMap<String, Any?>()
        map.putAll(buildRecommendParams(recommend))
        // Reports 1 when the driver is online at the moment of the click, otherwise 0.
        map["online_status"] =
            if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        BusinessTracker.getInstance().onEvent("hh_hotmap_recommend_card_ck", map)


    }

    /**
     * Each key is added only when its value is present, so a null recommend gives an empty map and
     * the calling event is still sent without these keys.
     */
    private fun buildRecommendParams(recommend: RecommendListResponse.Recommend?): Map<String, Any?>{
        val map = HashMap<String, Any?>()

        if (!TextUtil.isEmpty(recommend?.detail?.name)) {
            map["hot_tag"] = recommend?.detail?.name
        }

        // Distance is added whenever it is non-null, whatever its value.
        if(null != recommend?.distance) {
            map["distance"] = recommend?.distance
        }

        val builder = StringBuilder()

        // A comma follows each non-empty title unless that title sits at the last index of the
        // whole list, so titles "a", "", "b" give "a,b".
        recommend?.poiList?.forEachIndexed { index, poi  ->
            if (!TextUtil.isEmpty(poi.title)) {
                builder.append(poi.title)
                if (index < recommend!!.poiList!!.size -1) {
                    builder.append(",")
                }
            }
        }
        val featureTag = builder.toString()
        // When no title yields text, feature_tag is left out rather than sent empty.
        if (!TextUtil.isEmpty(featureTag)) {
            map["feature_tag"] = featureTag
        }

        return map
    }

    fun trackRefreshClick() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_refresh_ck")
    }

    fun trackConfirmPopupClose(popupText: String?) {
        val map = HashMap<String, Any>()
        // Null or empty text is sent as "", so popup_txt is always present.
        map.put("popup_txt", if (TextUtil.isEmpty(popupText)) "" else popupText!!)
        BusinessTracker.getInstance().onEvent("hh_hotmap_confirm_popup_close_ck", map)
    }

    fun trackRecommendModuleSwitch() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_recommend_module_sw")
    }

    fun trackPopupSwitch() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_popup_sw")
    }

    fun trackBackClick() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_back_ck")
    }

    fun trackPopupBothButtonClick() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_popup_bothbt_ck")
    }

    fun trackRecommendCardSwitch(recommend: RecommendListResponse.Recommend?) {
        val map = HashMap<String, Any?>()
        map.putAll(buildRecommendParams(recommend))
        BusinessTracker.getInstance().onEvent("hh_hotmap_recommend_card_sw", map)
    }

    fun trackGuideClick(dispCenter: XHotMapInfoResponse.XHotMapInfo.DispCenter?) {
        // A null dispatch center returns before any event is sent.
        dispCenter ?: return
        val map = HashMap<String, Any>()
        // Each missing field is sent as "0" rather than left out, so is_red, route and time are
        // always present.
        map.put("is_red", if (TextUtil.isEmpty(dispCenter.recType)) "0" else dispCenter.recType!!)
        map.put("route", if (TextUtil.isEmpty(dispCenter.distDesc)) "0" else dispCenter.distDesc!!)
        map.put("time", if (TextUtil.isEmpty(dispCenter.etaDesc)) "0" else dispCenter.etaDesc!!)
        BusinessTracker.getInstance().onEvent("hh_hotmap_guide_ck", map)
    }

    fun trackRoadStatusClick() {
        BusinessTracker.getInstance().onEvent("hh_hotmap_road_status_ck")
    }

    fun trackRecommendPoiSwitch(poiNum: Int) {
        val map = HashMap<String, Any>()
        // The count is sent as given, with no range check.
        map.put("poi_num", poiNum)
        BusinessTracker.getInstance().onEvent("hh_hotmap_recommend_poi_sw", map)
    }



}
