/*
 * Static helpers that turn driver app UI and request events into tracker calls. Each method builds
 * a fresh `HashMap` of named parameters and passes it to
 * `BusinessTracker.getTracker().trackEvent`, with an event id made of `EVENT_ID_PREFIX` plus a
 * fixed suffix. No state is kept between calls. The only reads of app state are
 * `getCurrentPageName`, from `OrderCache`, and `getCurrentOrderInfo`, from `OrderServingClient`,
 * which some events use to fill `page` or `order_id`. Values go into the map as given unless a
 * method shows a fallback, so a null argument is stored as a null value.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Driver数据上报
 */
public final class DriverOmegaUtil {

    /**
     * This prefix is added to every event id in this class except the privacy tech report.
     */
    public static final String EVENT_ID_PREFIX = "hh_";  //事件ID前缀

    /**
     * hhxxx_ck   点击按钮
     * hhxxx_sw   页面展示
     * hhxxx_en   引擎类内容组件的特定打点
     */
    public static void reportSerialNextOrderCardClick() {
        //串单下一单取消弹窗点击
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_ck");
    }

    /**
     * Like the click above, this uses the one-argument `trackEvent` and sends no parameter map.
     */
    public static void reportSerialNextOrderCardShow() {
        //串单下一单取消弹窗展示
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_sw");
    }

    /**
     * `item_id` is passed through unchanged, null included; nothing here checks it.
     */
    public static void reportSidebarItemClick(final String item_id) {
        //侧边栏列表点击
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", item_id);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "sidebar_item_ck", map);
    }

    public static void reportSidebarPhoneClick() {
        //侧边栏热线点击
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "sidebar_phone_ck");
    }

    /**
     * All three keys are always sent. Unlike `reportServiceRequestResult`, there is no fallback
     * for an empty `method` or `target` and no extra map.
     */
    public static void reportServingRequestResponse(String method, String target, int code) {
        //新单抢单等等请求的响应情况
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("target", target);
        // Here code is boxed into an Integer, while reportServiceRequestResult sends code as a
        // String.
        map.put("code", code);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "tech_android_serving_req_resp_ck", map);
    }

    /**
     * `order_id` is the only parameter. The reject click and the show of the same popup send the
     * same single key.
     */
    public static void reportChangeDestPopupAgree(String orderId) {
        //同意修改终点弹窗点击
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_agree_ck", map);
    }


    public static void reportD2pIconClick(String activityType) {
        //激活奖励活动顶部图标
        Map<String, Object> map = new HashMap<>();
        // The page is read from OrderCache at report time, not passed in by the caller.
        map.put("page", getCurrentPageName());

        // A null or empty activityType becomes "", so act_type is always a non-null string.
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "d2p_icon_ck", map);
    }


    public static void reportD2pQrInvitePopupClick(String activityType) {
        //转介绍活动弹窗点击
        Map<String, Object> map = new HashMap<>();
        map.put("page", getCurrentPageName());

        // Same as the d2p icon click: a null or empty activityType is sent as "".
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "d2p_qrinvite_popup_ck", map);
    }


    /**
     * `from`, `txt` and `subTxt` are all sent even when null, with `from` boxed to an `Integer`.
     */
    public static void reportCancelOrderPageShow(int from, String txt, String subTxt) {
        //取消转单页面展示
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("txt", txt);
        map.put("sub_txt", subTxt);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_pg_sw", map);
    }


    public static void reportHomeHotmapClick() {
        //主页面点击热力图打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_hotmap_ck");
    }


    /**
     * `activity_id` is the same key that `reportHomeRewardItemClick` sends for the click on a
     * reward item.
     */
    public static void reportHomeRewardCardShow(String activityId) {
        //主页面奖励活动卡片展示
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_reward_card_sw", map);
    }

    public static void reportHomeHotmapShow() {
        //主页面热力图显现打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_hotmap_sw");
    }

    public static void reportSerialOrderCardCancelClick(int pullType) {
        // 一致性下单取消应答
        HashMap<String, Object> map = new HashMap<>();
        // The null check and the id read are two separate getCurrentOrderInfo calls, and each one
        // queries OrderServingClient again. The empty string is used only for a null result. A
        // failed lookup instead sends the mOrderId of a fresh NOrderInfo.
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        // `pull_type` is sent as a boxed `int`. The confirm click and the card show send the same
        // pair of keys, `order_id` and `pull_type`.
        map.put("pull_type", pullType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "serial_order_card_cancel_ck", map);
    }

    public static void reportSecurityClick() {
        //侧边栏-安全中心
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "sec_ck");
    }

    public static void reportBeforeCancelPageShow(boolean isReward, int isNewVersion, String orderId) {
        //到达前取消费页面-show
        Map<String, Object> map = new HashMap<>();
        // The boolean is sent as 1 or 0, so is_reward has the same int form as is_new_version.
        map.put("is_reward", isReward ? 1 : 0);
        // `isNewVersion` is already an `int` and is sent unchanged, with no check that it is 0 or
        // 1.
        map.put("is_new_version", isNewVersion);
        map.put("order_id", orderId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_sw", map);
    }

    public static void reportCancelOrderRuleClick() {
        //取消规则
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_rule_ck");
    }

    public static void reportImClick(String page, String orderId, String travelId, int orderState) {
        //聊天入口点击
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        // orderState is always sent here, even when it is -1. The order info IM click is the one
        // that leaves -1 out.
        map.put("order_status", orderState);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "im_ck", map);
    }

    /**
     * There is no fallback: `content` goes in as `icon_txt`, null included. `reportHomeIconClick`
     * sends the same key for the click.
     */
    public static void reportHomeIconShow(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", content);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_icon_sw", map);
    }

    /**
     * This never throws. If OrderServingClient.getOrderInfo fails, the stack trace is printed and
     * a freshly built NOrderInfo is returned. It returns null only when getOrderInfo itself
     * returns null.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        // This fresh object survives only when `getOrderInfo` throws. A normal return replaces it,
        // even when that return is null.
        NOrderInfo nOrderInfo = new NOrderInfo();
        try {
            nOrderInfo = OrderServingClient.getOrderInfo();
        } catch (Exception e) {
            // The exception is only printed, so callers cannot tell a failed lookup from a freshly
            // built, empty order object.
            e.printStackTrace();
        }
        return nOrderInfo;
    }


    /**
     * This always reports the "old" logic version. Callers that need "new" must call
     * reportHomeOnlinePageWithVersion directly.
     */
    public static void reportHomeOnlinePage(String page) {
        //主页数据统计打点
        reportHomeOnlinePageWithVersion(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    /**
     * `page` decides whether `logic_version` is sent. Example: `page` "trip_end" with "new" sends
     * `page` and `logic_version`, while `page` "home" with "new" sends `page` alone.
     */
    public static void reportHomeOnlinePageWithVersion(String page, String logicVersion) {
        //主页数据统计打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // 只有trip_end和trip_cancel页面需要上报logic_version
        if (isTripEndPage(page)) {
            map.put("logic_version", logicVersion);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_online_ck", map);
    }


    public static void reportHomeScanIconShow() {
        //二维码图标展示
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_sw");
    }

    /**
     * The launch show carries no parameters.
     */
    public static void reportLaunchShow() {
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "launch_sw");
    }

    /**
     * The show here and the click in `reportMsgItemClick` send the same two keys, `page` and
     * `statistics_content`.
     */
    public static void reportMsgItemShow(final String page, final String statisticsContent) {
        //消息item 展示打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("statistics_content", statisticsContent);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", map);
    }

    /**
     * `btTxt` goes in unchanged as `bt_txt`. The text click on the same error page,
     * `reportCancelOrderErrorTextClick`, sends no map at all.
     */
    public static void reportCancelOrderErrorButtonClick(String btTxt) {
        //取消订单错误页面按钮点击-ck
        Map<String, Object> map = new HashMap<>();
        map.put("bt_txt", btTxt);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_bt_ck", map);
    }

    public static void reportPrivacyPopupShow(String title) {
        //授权弹窗-展示
        // #noformat
        Map<String, Object> map = new HashMap<>();
        // The show, link click and button click privacy events all send this same fixed literal.
        // Only title and the link or button text vary.
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_sw", map);
    }

    /**
     * The click counterpart of `reportHomeRewardCardShow`, keyed by the same `activity_id`.
     */
    public static void reportHomeRewardItemClick(String activityId) {
        //主页面点击奖励活动条目
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_rewarditem_ck", map);
    }

    public static void reportBeforeCancelButtonClick(boolean isReward, String btTxt, int isNewVersion) {
        //到达前取消费页面按钮点击
        Map<String, Object> map = new HashMap<>();
        // The boolean is sent as 1 or 0, the same as on the before-cancel page show event.
        map.put("is_reward", isReward ? 1 : 0);
        map.put("bt_txt", btTxt);
        // `is_new_version` matches the page show's key, but this click sends no `order_id`.
        map.put("is_new_version", isNewVersion);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_bt_ck", map);
    }

    public static void reportDriverPageShow(String pageType, Map<String, Object> params) {
        //事前PIN页面数据统计打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageType);
        if (null != params) {
            // Caller params are added after "page", so a "page" key in params replaces pageType. A
            // null params map sends only "page".
            map.putAll(params);
        }
        // Example: `pageType` "a" with params `{page: "b", x: 1}` sends `{page: "b", x: 1}`.
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "dri_pg_sw", map);
    }

    public static void reportMsgItemClick(final String page, final String statisticsContent) {
        //消息item 点击打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("statistics_content", statisticsContent);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", map);
    }

    public static void reportD2pAutoPopupShow(String activityType) {
        //激活奖励活动弹窗-展示
        Map<String, Object> map = new HashMap<>();
        // A null or empty activityType is sent as "", matching the other d2p events.
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "d2p_auto_popup_sw", map);
    }

    public static void reportHomePersonalClick() {
        //主页面点击侧边栏图标打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_personal_ck");
    }

    /**
     * This passes null params, so only the page key is reported.
     */
    public static void reportPageShow(String pageType) {
        //事前PIN页面数据统计打点
        reportDriverPageShow(pageType, null);
    }

    public static void reportSerialOrderCardConfirmClick(int pullType) {
        // 一致性下单接受订单
        HashMap<String, Object> map = new HashMap<>();
        // Same order_id rule as the serial order cancel click: "" only when the lookup returns
        // null.
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        map.put("pull_type", pullType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "serial_order_card_confirm_ck", map);
    }

    public static void reportCancelOrderQuestionClick() {
        //常见问题
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_question_ck");
    }

    public static void reportPhoneClick(String page, String orderId, String travelId, int orderState) {
        //电话入口点击
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        // orderState is always sent here, with no -1 check, the same as the IM entry click.
        map.put("order_status", orderState);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "phone_ck", map);
    }

    /**
     * The click counterpart of `reportHomeIconShow`; both send only `icon_txt`.
     */
    public static void reportHomeIconClick(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_txt", content);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_icon_ck", map);
    }

    /**
     * Differs from `reportHomeOnlinePageWithVersion` only in the `home_offline_ck` event id. The
     * keys and the `trip_end` / `trip_cancel` rule are the same.
     */
    public static void reportHomeOfflinePageWithVersion(String page, String logicVersion) {
        //主页数据统计打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // 只有trip_end和trip_cancel页面需要上报logic_version
        if (isTripEndPage(page)) {
            // Same rule as the online page event: logic_version is attached only for "trip_end" or
            // "trip_cancel".
            map.put("logic_version", logicVersion);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", map);
    }

    /**
     * 翻译当前订单状态
     *
     * @return 当前订单状态对应的页面名称，无订单或未知状态时为空串
     */
    public static String getCurrentPageName() {
        // The result is empty when there is no current order, so the d2p events send page ""
        // rather than omitting the key.
        String name = "";

        // A null current order skips the switch and keeps the "" set above.
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            // Example: status 2 returns the second literal below, while status 0 falls to
            // `default` and returns "".
            int status = OrderCache.getInstance().getCurrentOrder().getStatus();
            // Only status 1, 2 and 4 have a page name. Status 3 and any other value give "".
            switch (status) {
                case 1:
                    name = "接驾页";
                    break;
                case 2:
                    name = "等待乘客页";
                    break;
                case 4:
                    name = "送驾页";
                    break;
                default:
                    name = "";
                    break;
            }
        }
        return name;
    }

    public static void reportCancelOrderErrorTextClick() {
        //取消订单错误页面文案点击-ck
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_txt_ck");
    }

    public static void reportHomeDashboardIconClick() {
        //主页面点击dashboard打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck");
    }

    public static void reportHomeMsgClick() {
        //主页面点击消息打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_msg_ck");
    }

    /**
     * The link click of the privacy popup. It adds `link_txt` to the `popup_type` and `title` that
     * the show event sends.
     */
    public static void reportPrivacyPopupLinkClick(String title, String linkText) {
        //授权弹窗-链接点击
        // #noformat
        Map<String, Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("link_txt", linkText);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_link_ck", map);
    }

    public static void reportSerialOrderCardShow(int pullType) {
        // 一致性下单通知页展示
        HashMap<String, Object> map = new HashMap<>();
        // Same order_id rule as the serial order cancel click: "" only when the lookup returns
        // null.
        map.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        map.put("pull_type", pullType);
        // The card show, confirm click and cancel click differ only in event suffix; all three
        // send `order_id` and `pull_type`.
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "serial_order_card_sw", map);
    }

    public static void reportD2pAutoPopupClick(String activityType) {
        //激活奖励活动弹窗-点击
        Map<String, Object> map = new HashMap<>();
        // A null or empty activityType is sent as "", matching the other d2p events.
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "d2p_auto_popup_ck", map);
    }

    public static void reportBeforeCancelRuleClick() {
        //规则说明
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_rule_ck");
    }

    public static void reportCancelOrderErrorPopupShow() {
        //取消订单错误弹窗-展示
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_pop_sw");
    }

    public static void reportD2pIconShow(String activityType) {
        //司机激活奖励活动入口图标展示
        Map<String, Object> map = new HashMap<>();
        // `page` is read at report time, so the icon show and icon click can carry different pages
        // if the order status changes between them.
        map.put("page", getCurrentPageName());

        // 上报字段不能为空都置空串
        map.put("act_type", TextUtil.isEmpty(activityType) ? "" : activityType);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "d2p_icon_sw", map);
    }




    /**
     * 服务端请求打点
     *
     * @param method  请求方法
     * @param code    接口返回code
     * @param reserve 预留字段（不同业务需求不同）
     */
    public static void reportServiceRequestResult(String method, String code, Map<String, Object> reserve) {
        // Keys go in as `method`, then `code`, then `reserve`. Example: `method` "m", `code` null
        // and `reserve` `{x: 1}` give `{method: "m", code: "-1", x: 1}`.
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        // A null or empty code is sent as "-1", so the code field is always present and never
        // empty.
        map.put("code", TextUtil.isEmpty(code) ? "-1" : code);
        if (null != reserve) {
            // The reserve keys go in last, so a "method" or "code" key in reserve overwrites the
            // values above, including the "-1" fallback.
            map.putAll(reserve);
        }
        // This event id uses the `_en` suffix rather than `_ck` or `_sw`.
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "driver_common_service_request_result_en", map);
    }


    /**
     * 服务端请求打点
     *
     * @param method 请求方法
     * @param code   接口返回code
     */
    public static void reportCommonServiceRequest(String method, String code) {
        // With a null reserve map, only method and code are sent.
        reportServiceRequestResult(method, code, null);
    }


    /**
     * The show and click of an app rights item send the same `item_name` and `bt_txt` pair; only
     * the event suffix differs.
     */
    public static void reportAppRightsClick(String itemName, String btTxt) {
        //应用权限设置点击-ck
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);

        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "personal_info_app_rights_ck", map);
    }

    public static void reportHomeScanIconClick() {
        //二维码图标点击
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_ck");
    }

    /**
     * This always reports the "old" logic version, through the offline page event. Callers that
     * need "new" must call reportHomeOfflinePageWithVersion.
     */
    public static void reportOfflinePage(String page) {
        //主页数据统计打点
        reportHomeOfflinePageWithVersion(page, TRIP_END_LOGIC_VERSION_OLD);
    }

    /**
     * No parameters are sent with this event.
     */
    public static void reportMainContainerLoadSuccess() {
        //mainContainerFragment加载成功打点
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "main_container_load_success_sw");
    }

    public static void reportAppRightsShow(String itemName, String btTxt) {
        //应用权限设置展示-sw
        Map<String, Object> map = new HashMap<>();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);

        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "personal_info_app_rights_sw", map);
    }

    /**
     * The button click of the privacy popup: `bt_txt` joins the fixed `popup_type` and `title`,
     * just as `link_txt` does on the link click.
     */
    public static void reportPrivacyPopupButtonClick(String title, String btnText) {
        //授权弹窗-按钮点击
        // #noformat
        Map<String, Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("bt_txt", btnText);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_bt_ck", map);
    }

    /**
     * These are the values sent as logic_version, and they reach the tracker only for trip end or
     * trip cancel pages.
     */
    public static final String TRIP_END_LOGIC_VERSION_NEW = "new";
    /**
     * Callers pass these strings as `logicVersion`, but nothing in the methods limits
     * `logicVersion` to these two values.
     */
    public static final String TRIP_END_LOGIC_VERSION_OLD = "old";

    /**
     * Holds only `int` constants; interface fields are implicitly public, static and final.
     */
    public interface CancelEntrance {

        int MAIN_CANCEL = 1;

        int ORDER_DETAIL = 2;
    }

    public static void reportChangeDestPopupReject(String orderId) {
        //修改终点弹窗拒单点击
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);

        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_reject_ck", map);
    }

    public static void reportChangeDestPopupShow(String orderId) {
        //修改终点弹窗-展示
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);

        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_sw", map);
    }

    /**
     * `slide_id` and `oid` are sent as `slide_id` and `order_id`, and the event id ends in `_sd`.
     */
    public static void reportTripStepSlide(final String page, final String slide_id, String oid) {
        //滑动乘客信息页面弹窗打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("slide_id", slide_id);
        map.put("order_id", oid);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "trip_step_sd", map);

    }

    /**
     * 是否是行程结束页（包含结束行程和取消行程）
     */
    public static boolean isTripEndPage(String page) {
        // Calling equals on the literal means a null page gives false instead of throwing.
        return "trip_end".equals(page) || "trip_cancel".equals(page);
    }

    /**
     * The four market resource events share one shape: a name key first, then `log_data` merged
     * over it.
     */
    public static void reportMarketResourceClick(final String page, final Map<String, Object> log_data) {
        //页面Pin资源oc点击
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (null != log_data) {
            // log_data keys are added after page and replace it when the keys clash. A null
            // log_data sends only page.
            map.putAll(log_data);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_ck", map);

    }

    /**
     * Its event id ends in `_close`, not `_ck`, though its parameters are the same as the click's.
     */
    public static void reportMarketResourceClose(final String page, final Map<String, Object> log_data) {
        //页面Pin资源oc关闭-ck
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (null != log_data) {
            // log_data keys are added after page and replace it when the keys clash. A null
            // log_data sends only page.
            map.putAll(log_data);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_close", map);

    }

    /**
     * Keyed by `resource_name` instead of `page`, unlike the other three market resource events.
     */
    public static void reportMarketResourceFailShow(final String resName, final int reason, final Map<String, Object> log_data) {
        //页面Pin资源oc失败-sw
        Map<String, Object> map = new HashMap<>();
        map.put("resource_name", resName);
        // reason is sent as a boxed int, not as a string.
        map.put("failure_reason", reason);
        if (null != log_data) {
            // log_data keys are added last and can overwrite resource_name or failure_reason. A
            // null log_data sends only those two.
            map.putAll(log_data);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_fail_sw", map);

    }

    public static void reportMarketResourceShow(final String page, final Map<String, Object> log_data) {
        //页面Pin资源oc展示-sw
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (null != log_data) {
            // log_data keys are added after page and replace it when the keys clash. A null
            // log_data sends only page.
            map.putAll(log_data);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_sw", map);

    }

    /**
     * Only `order_id` is sent here. The popup events below add the popup's `title`.
     */
    public static void reportOrderInfoCancelClick(String orderId) {
        //订单信息页面取消事件打点
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "order_info_cancel_ck", map);
    }

    /**
     * The cancel, confirm and show events of the order info popup all send `order_id` and `title`.
     */
    public static void reportOrderInfoPopupCancelClick(String title, String orderId) {
        //订单信息弹窗取消点击
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "order_info_popup_cancel_ck", map);
    }

    public static void reportOrderInfoPopupConfirmClick(String title, String orderId) {
        //订单信息弹窗确认点击
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "order_info_popup_confirm_ck", map);
    }

    public static void reportOrderInfoImClick(String page, String orderId, String travelId, int orderStatus) {
        //订单信息页im点击
        Map<String, Object> map = new HashMap<>();
        // `page`, `order_id` and `travel_id` are always present, whatever the status.
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        // -1 means no status, and the order_status key is then left out rather than sent as -1.
        // Any other value, including 0, is sent as is.
        if (orderStatus != -1) {
            map.put("order_status", orderStatus);
        }
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "order_info_im_ck", map);
    }

    public static void reportOrderInfoPopupShow(String title, String orderId) {
        //订单信息弹窗显示
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("title", title);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "order_info_popup_sw", map);
    }

    /**
     * Sends the same `page`, `order_id` and `travel_id` keys as the IM and phone clicks, but never
     * an order status.
     */
    public static void reportPickupMoreButtonClick(String page, String orderId, String travelId) {
        //订单信息额外事件打点
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", orderId);
        map.put("travel_id", travelId);
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "pickup_more_bt_ck", map);
    }

    public static void reportSidebarSettingClick() {
        //侧边栏-设置
        BusinessTracker.getTracker().trackEvent(EVENT_ID_PREFIX + "sidebar_setting_ck");
    }

    public static void reportPrivacyTechReport(String keyword, String methodStack, String value) {

        // #noformat
        Map<String, Object> map = new HashMap<>();
        // `keyword` is stored under the key `report`, and `value` under `value`.
        map.put("report",keyword);
        map.put("methodStack", methodStack);
        map.put("value",value);
        // Unlike every other event in this class, no EVENT_ID_PREFIX is added, so the event id is
        // exactly "tech_kf_privacy_report". The stack key is camel case "methodStack", not snake
        // case.
        BusinessTracker.getTracker().trackEvent("tech_kf_privacy_report", map);
    }
}
