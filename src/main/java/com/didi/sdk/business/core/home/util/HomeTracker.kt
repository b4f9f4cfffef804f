/*
 * Builds parameter maps for home-screen, sidebar, message, growth-card and marketing events and
 * hands each one to the BusinessTracker singleton under an id made of "hh_" plus a suffix, with
 * _sw for exposures and _ck for clicks. Each tracking method creates its own map, fills fixed keys
 * from its arguments, sometimes merges caller-supplied extras, and calls trackEvent once. They
 * keep no state between calls, so callers may use them in any order. resolvePageName is separate:
 * it asks a fixed chain of page resolvers in turn and returns the first non-null name, then falls
 * back to constants.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import buddy.BuddyBusinessService
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderPoolBusinessService
import session.DriverSession
import sidepage.HomeSidePageFragment
import triprouter.TripRouterBusinessService

/**
 * 埋点工具类
 */
object HomeTracker {
    /**
     * Every event id here is built by string template from this prefix, so changing it renames
     * every event this object sends.
     */
    private const val EVENT_ID_PREFIX = "hh_"

    // 1:非叉, 2:是叉
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1
    /**
     * Values for the bt_type key of trackMktResourceClick. When the caller omits the argument, it
     * defaults to RESOURCE_BT_TYPE_BUTTON_CLOSE (1).
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    /**
     * Returned by resolvePageName only when no resolver named the fragment and the fragment is a
     * HomeSidePageFragment.
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

	/**
	 * Last fallback of resolvePageName, so every path there returns a non-null string even though
	 * the declared return type is nullable.
	 */
	private const val PAGE_TYPE_UNKNOWN = "unknown"

    // 位置：首页上部栏位
    const val POSITION_HOME_BAR = "home_bar"

    /**
     * 首页埋点
     */
    const val PAGE_TYPE_HOME = "home"

    // 营销资源弹窗曝光
    @JvmStatic
    fun trackMktResourceSwitch(
        trackParams: Map<String, Any?>?, title: String?, cityId: String?,
        uid: String?
    ) {
        // title, uid and city_id are always put into the map, even when their values are null.
        // trackParams is merged afterwards, so an extra key such as "title" overwrites the
        // explicit argument.
        val params = mutableMapOf<String, Any?>()
        params["title"] = title
        params["uid"] = uid
        params["city_id"] = cityId
        // A null map is skipped by the safe call, and an empty map is skipped by the check inside,
        // so neither adds keys.
        trackParams?.also { extraParams ->
            if (!extraParams.isNullOrEmpty()) {
                params.putAll(extraParams)
            }
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_sw", params)
    }

    // 营销资源弹窗点击
    @JvmStatic
    fun trackMktResourceClick(params: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        // An explicit null btType is recorded as a null bt_type rather than falling back to the
        // default. Extra params are merged last and can override title or bt_type.
        val eventParams = mutableMapOf<String, Any?>()
        eventParams["title"] = title
        eventParams["bt_type"] = btType
        params?.also { extraParams ->
            if (!extraParams.isNullOrEmpty()) {
                eventParams.putAll(extraParams)
            }
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_ck", eventParams)
    }

    // 营销资源弹窗拉起失败
    fun trackMktResourceFail(resName: String, reason: Int, logData: Map<String, Any?>?) {
        val params = mutableMapOf<String, Any?>()
        params["resource_name"] = resName
        params["failure_reason"] = reason
        // There is no emptiness check here; an empty logData adds nothing. Keys in logData named
        // resource_name or failure_reason replace the arguments.
        logData?.also { extraParams ->
            params.putAll(extraParams)
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_fail_sw", params)
    }

    // 首页悬浮按钮-曝光
    fun trackHomeDashboardIconSwitch(dashboardName: String) {
        val params = mutableMapOf<String, Any?>()
        params["dashboard_name"] = dashboardName
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dashboard_icon_sw", params)
    }

	fun trackHomeDashboardIconClick() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dashboard_icon_ck")
    }

    // 侧边栏-AI按钮曝光
    fun trackAiIconSwitch() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}ai_icon_sw")
    }

    // 侧边栏-AI点击
    fun trackAiIconClick() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}ai_icon_ck")
    }

    // 侧边栏-扫描按钮曝光
    fun trackHomeScanIconSwitch() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_scan_icon_sw")
    }


    // 侧边栏-扫描按钮点击
    fun trackHomeScanIconClick() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_scan_icon_ck")
    }

    fun trackHomeDataItemClick(title: String) {
        // Passes a one-entry read-only map built inline rather than a mutable one; the event id is
        // unaffected.
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dataitem_ck", mapOf("data_item" to title))
    }

    // 侧边栏-侧边栏曝光
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        val params = mutableMapOf<String, Any?>()
        params["page"] = page
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_pg_sw", params)
    }

    // 侧边栏-侧边栏item点击
    @JvmStatic
    fun trackSidebarItemClick(itemId: String?) {
        val params = mutableMapOf<String, Any?>()
        params["item_id"] = itemId
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_item_ck", params)
    }

    // 当前页面
    @JvmStatic
    fun resolvePageName(fragment: Fragment?): String? {
        // Resolvers are asked in a fixed priority order and the first non-null result wins. A
        // fragment recognized by both BroadOrderBusinessService and DriverSession therefore gets
        // BroadOrder's name, and the later resolvers are never called. A null fragment is passed
        // to every resolver as is. If all of them return null, the is-check below is false for
        // null, and the result is "unknown".
        var resolvedPageName: String?

        // 使用 BroadOrderBusinessService 的 PageResolver
        resolvedPageName = BroadOrderBusinessService.getInstance().getPageResolver().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 使用 DriverSession 的 PageResolver
        resolvedPageName = DriverSession.getInstance().getPageResolver().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 使用 TripRouterBusinessService 的 PageResolver
        resolvedPageName = TripRouterBusinessService.getInstance().getPageResolver().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 使用 OrderPoolBusinessService 的 PageResolver
        resolvedPageName = OrderPoolBusinessService.getInstance().getPageResolver().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 使用 BuddyBusinessService 的 PageResolver
        resolvedPageName = BuddyBusinessService.getInstance().getPageResolver().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 使用默认的 BusinessPageResolver 检查通用页面
        resolvedPageName = BusinessPageResolver.getInstance().resolvePage(fragment)
        if (resolvedPageName != null) {
            return resolvedPageName
        }

        // 检查特定页面
        if (fragment is HomeSidePageFragment) {
            return PAGE_TYPE_HOME_SIDE_PAGE
        }

        // 默认返回未知页面
        return PAGE_TYPE_UNKNOWN
    }

	fun trackGrowupCardSwitch(identity: String?, isNewVersion: Int? = 0) {
        val params = mutableMapOf<String, Any?>()
        params["identity"] = identity
        // is_new_version is added only when the value is exactly 1. For 0 (the default), null or
        // any other number, the key is left out entirely, so this event never carries
        // is_new_version=0.
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion // 是否新版任务卡券卡，非必传，新版时必传
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_sw", params)
    }


    fun trackGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val params = mutableMapOf<String, Any?>()
        // Same rule as the growth-card exposure: the key is present only for value 1. The key's
        // position in the map does not change the event.
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion // 是否新版任务卡券卡，非必传，新版时必传
        }
        params["identity"] = identity // 等级名称
        params["open_type"] = openType // 打开方式
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_upgrade_task_ck", params)
    }

    fun trackGrowupCardTagSwitch(identity: String?, tag: String?) {
        val params = mutableMapOf<String, Any?>()
        params["identity"] = identity
        params["tag"] = tag
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_sw", params)
    }

    fun trackGrowupCardTagClick(identity: String?, tag: String?) {
        val params = mutableMapOf<String, Any?>()
        params["identity"] = identity
        params["tag"] = tag
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_ck", params)
    }

    fun trackGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val params = mutableMapOf<String, Any?>()
        // Same is_new_version rule as the other growth-card events; for example, isNewVersion=2
        // sends only identity and open_type.
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion // 是否新版任务卡券卡，非必传，新版时必传
        }
        params["identity"] = identity // 等级名称
        params["open_type"] = openType // 打开方式
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_todetail_ck", params)
    }

    // 首页-主页面加载成功曝光
    fun trackMainPageLoadSuccessSwitch() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}main_page_load_success_sw")
    }

    // 首页-红包弹窗曝光
    fun trackRedPacketPopupSwitch(isReward: Int) {
        val params = mutableMapOf<String, Any?>()
        params["is_reward"] = isReward // 是否奖励
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_sw", params)
    }

    // 首页-红包弹窗点击
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        val params = mutableMapOf<String, Any?>()
        params["is_reward"] = isReward
        params["bt_txt"] = btTxt
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_ck", params)
    }

    // 首页-切单按钮曝光
    fun trackHomeChooseOrderSwitch() {
        // An empty map is passed instead of using the overload without parameters. Whether the
        // tracker treats that differently depends on BusinessTracker.
        val params = mutableMapOf<String, Any?>()
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_sw", params)
    }

    // 首页-切单按钮点击
    fun trackHomeChooseOrderClick() {
        val params = mutableMapOf<String, Any?>()
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_ck", params)
    }

    // 首页-预派单按钮点击
    fun trackHomePredispatchBtClick(driType: Int?, hasRight: Int?) {
        val params = mutableMapOf<String, Any?>()
        params["dri_type"] = driType // 预派单状态
        // hasRight is stored under the key "status", not under a key named after the parameter, so
        // downstream queries must read status.
        params["status"] = hasRight // 是否允许出车
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_predispatch_bt_ck", params)
    }

    // 首页，在线停，在线接单，在线听单曝光
    fun trackHomeOnlineSwitch(page: String) {
        val params = mutableMapOf<String, Any?>()
        params["page"] = page

        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_sw", params)
    }

    // 首页，在线停，在线接单，在线听单点击
    fun trackHomeOnlineClick(page: String, isShowMkt: Int) {
        val params = mutableMapOf<String, Any?>()
        params["page"] = page
        params["is_show_mkt"] = isShowMkt // 是否有营销框

        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_ck", params)
    }

    // 首页，休息停，休息接单，休息听单曝光
    fun trackHomeOfflineSwitch(page: String) {
        val params = mutableMapOf<String, Any?>()
        params["page"] = page

        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_sw", params)
    }

    // 首页，休息停，休息接单，休息听单点击
    fun trackHomeOfflineClick(page: String) {
        val params = mutableMapOf<String, Any?>()
        params["page"] = page

        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_ck", params)
    }

    // 首页-错误卡片曝光
    fun trackHomeErrorCardSwitch(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        val params = mutableMapOf<String, Any?>()
        // is_home is hard-coded to 1 on this exposure. The matching click event below does not
        // send it.
        params["is_home"] = 1 // 是否首页
        params["detect_type"] = detectType // 探测类型
        params["error_type"] = errorType // 错误类型
        params["dispatch_id"] = dispatchId // 派单号
        params["title"] = unfoldTitle // 卡片展开标题
        // The online state is read when this method runs: 1 when OnlineStateBusinessService
        // reports online, otherwise 0. It reflects the driver's state at the moment of tracking,
        // not when the card was built.
        params["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0 // 司机状态
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_sw", params)
    }

    // 首页-错误卡片点击
    fun trackHomeErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        val params = mutableMapOf<String, Any?>()
        params["detect_type"] = detectType // 探测类型
        params["error_type"] = errorType // 错误类型
        params["bt_txt"] = btnTxt // 按钮文字
        params["dispatch_id"] = dispatchId // 派单号
        params["title"] = unfoldTitle // 卡片展开标题
        // Same call-time online check as the exposure, so an exposure and a click for the same
        // card can report different dri_status values.
        params["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0 // 司机状态
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_ck", params)
    }

    // 首页-消息图标点击
    fun trackHomeMsgClick(page: String?, position: String?) {
        val params = mutableMapOf<String, Any?>()
        // A null page or position leaves its key out instead of storing null. For example,
        // page="home" with position=null sends only {"page":"home"}.
        page?.let {
            params["page"] = page // 首页PV ID
        }
        position?.let {
            params["position"] = position
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_msg_ck", params)
    }

    // 首页-消息图标点击
    fun trackHomeMsgClick() {
        // Sends the same event id as the two-argument overload, but with no parameter map at all.
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_msg_ck")
    }

    // 首页-个人入口点击
    fun trackHomePersonalClick() {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_personal_ck")
    }

    // 首页-定制筛选图标点击
    fun trackHomeOrderFilterClick() {
        val params = mutableMapOf<String, Any?>()
        // page is always the constant "home" here; it is not taken from resolvePageName.
        params["page"] = PAGE_TYPE_HOME // 首页PV ID
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_orderfilter_ck", params)
    }

    // 首页-一键领取卡片点击
    fun trackHomeRewardAllClick(actName: String?) {
        val params = mutableMapOf<String, Any?>()
        params["act_name"] = actName // 活动名称
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_rewardall_ck", params)
    }

    // 首页-带星订单卡片曝光
    fun trackBoomOrderCardSwitch(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = mutableMapOf<String, Any?>()
        params["right_name"] = rightName // 权益名称
        params["act_id"] = actId // 活动ID
        params["boom_date"] = boomDate // 营销日期
        params["boom_range"] = boomRange // 营销时段
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_sw", params)
    }

    // 首页-带星订单卡片点击
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = mutableMapOf<String, Any?>()
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_ck", params)
    }

    // 首页-带星权益底部按钮曝光
    fun trackBoomOrderBottomBtSwitch(btTxt: String, boomDate: String, boomRange: String) {
        val params = mutableMapOf<String, Any?>()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_sw", params)
    }

    // 首页-带星权益底部按钮点击
    fun trackBoomOrderBottomBtClick(btTxt: String, boomDate: String, boomRange: String) {
        val params = mutableMapOf<String, Any?>()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_ck", params)
    }

    // 首页-运费诉求卡片曝光
    fun trackHomeFeeAppealCardSwitch(txt: String?) {
        val params = mutableMapOf<String, Any?>()
        params["txt"] = txt // 运费诉求模块文案
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_sw", params)
    }

    // 首页-运费诉求卡片点击
    fun trackHomeFeeAppealCardClick(txt: String?) {
        val params = mutableMapOf<String, Any?>()
        params["txt"] = txt
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_ck", params)
    }

    // 首页-底部组件曝光
    fun trackHomeBottomComSwitch(styleType: Int) {
        val params = mutableMapOf<String, Any?>()
        params["style_type"] = styleType // 样式类型
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_bottom_com_sw", params)
    }

    // 首页-Banner曝光
    fun trackHomeBannerSwitch(url: String?, index: Int) {
        // url may be null and is then sent as a null value, while index is always present.
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_sw", mapOf("url" to url, "index" to index))
    }

    // 首页-Banner点击
    fun trackHomeBannerClick(url: String?, index: Int) {
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_ck", mapOf("url" to url, "index" to index))
    }

    // MSG首页-消息内容曝光
    fun trackMsgItemSwitch(page: String?, statisticsContent: String?, position: String?) {
        val params = mutableMapOf<String, Any?>()
        // Each of the three keys is left out independently when its argument is null. With all
        // three null, the event is sent with an empty map.
        page?.let {
            params["page"] = page // 首页PV ID
        }
        statisticsContent?.let {
            params["statistics_content"] = statisticsContent // 消息统计内容
        }
        position?.let {
            params["position"] = position // 位置
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_sw", params)
    }

    // MSG首页-消息内容点击
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        val params = mutableMapOf<String, Any?>()
        page?.let {
            params["page"] = page // 首页PV ID
        }
        statisticsContent?.let {
            params["statistics_content"] = statisticsContent // 消息统计内容
        }
        position?.let {
            params["position"] = position // 位置
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_ck", params)
    }

    // MSG首页-消息内容点击（不带位置）
    fun trackMsgItemClick(page: String?, statisticsContent: String?) {
        // Delegates with a null position, so the position key is absent and the event id stays
        // msg_item_ck.
        trackMsgItemClick(page, statisticsContent, null)
    }

    // MSG首页-消息内容关闭点击
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        // Follows the same omit-when-null rule as the message exposure and click, under its own
        // close-click id.
        val params = mutableMapOf<String, Any?>()
        page?.let {
            params["page"] = page // 首页PV ID
        }
        statisticsContent?.let {
            params["statistics_content"] = statisticsContent // 消息统计内容
        }
        position?.let {
            params["position"] = position // 位置
        }
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_close_ck", params)
    }

    // MSG首页-消息push权限弹窗曝光
    fun trackMsgPushSwitch(title: String?) {
        val params = mutableMapOf<String, Any?>()
        // title is stored even when null, unlike the message-item events, which drop null keys.
        params["title"] = title // 弹窗文案
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_sw", params)
    }

    // MSG首页-消息push权限弹窗点击
    fun trackMsgPushClick(title: String?) {
        val params = mutableMapOf<String, Any?>()
        params["title"] = title
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_ck", params)
    }

    // 成长卡片消息曝光
    fun trackGrowupMsgSwitch(title: String?) {
        val params = mutableMapOf<String, Any?>()
        // Unlike the message-push events, which use the msg_ prefix, these growth-card message
        // events use the growup_msg_ prefix, so they are counted separately.
        params["title"] = title // 成长卡片弹窗文案
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_sw", params)
    }

    // 成长卡片消息点击
    fun trackGrowupMsgClick(title: String?) {
        val params = mutableMapOf<String, Any?>()
        params["title"] = title // 成长卡片弹窗文案
        BusinessTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_ck", params)
    }



}
