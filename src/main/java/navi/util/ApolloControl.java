/*
 * Reads remote feature toggles and experiment parameters from the Apollo SDK and turns each one
 * into a boolean, int or String for navigation code. Each accessor calls Apollo.getToggle afresh
 * and caches nothing here, so every call reflects the SDK's state at that moment. The usual
 * pattern is that when allow() fails the method returns a fixed default, and otherwise it reads a
 * named experiment parameter with that same default. Four methods return constants without
 * consulting Apollo. getYawConfig gathers several parameters from two toggles into one YawConfig
 * object.
 */
package navi.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 各种使用Apollo的配置
 */
public class ApolloControl {
    public static final String NAVI_APOLLO_TAG = "MapNavApollo";

    /**
     * 昼夜切换时间开关
     */
    public static final String DAY_NIGHT_CHANGE_TOGGLE = "map_navi_hmi_day_night_changetime";

    /**
     * True exactly when the toggle's allow() passes; the sunrise and sunset parameters are not
     * consulted.
     */
    public static boolean isDayNightChangeEnabled() {
        IToggle toggle = Apollo.getToggle(DAY_NIGHT_CHANGE_TOGGLE);
        return toggle.allow();
    }

    /**
     * 日出时间（默认"10"）
     */
    public static String getSunriseTime() {
        IToggle toggle = Apollo.getToggle(DAY_NIGHT_CHANGE_TOGGLE);
        // The experiment is read only when allow() returns true. When it returns
        // false, or the key is absent, the result is the String "10".
        return toggle.allow() ? toggle.getExperiment().getParam("sunrise_time", "10") : "10";
    }

    /**
     * 日落时间（默认"10"）
     */
    public static String getSunsetTime() {
        // Same gate and default as getSunriseTime, reading "sunset_time" instead. Both times share
        // one toggle, so they switch on and off together.
        IToggle toggle = Apollo.getToggle(DAY_NIGHT_CHANGE_TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam("sunset_time", "10") : "10";
    }

    public static final String ONE_KEY_REPORT_TOGGLE = "bts_navi_one_key_report_control";

    /**
     * 导航下是否开启了一键报障功能
     */
    public static boolean isOneKeyReportEnabled() {
        IToggle toggle = Apollo.getToggle(ONE_KEY_REPORT_TOGGLE);
        return toggle.allow();
    }

    private static final String TTS_TOAST_TOGGLE = "nav_tts_toast_show";

    /**
     * 是否开启语音播报toast上屏功能
     */
    public static boolean isTtsToastShown() {
        IToggle toggle = Apollo.getToggle(TTS_TOAST_TOGGLE);
        return toggle.allow();
    }

    private static final String CURRENT_LOCATION_TOGGLE = "get_current_location_new";

    /**
     * 是否开启当前位置功能
     */
    public static boolean isCurrentLocationEnabled() {
        IToggle toggle = Apollo.getToggle(CURRENT_LOCATION_TOGGLE);
        return toggle.allow();
    }

    /**
     * 当前位置的 time 参数（默认30）
     */
    public static int getLocationIntervalSeconds() {
        // Falls back to 30 in three cases: allow() is false, getExperiment()
        // returns null, or the "time" key is absent.
        IToggle toggle = Apollo.getToggle(CURRENT_LOCATION_TOGGLE);
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                return experiment.getParam("time", 30);
            }
        }
        return 30;
    }

    private static final String MAP_NAV_RESET_GRAY_TOGGLE = "map_nav_reset_ck_apollo";

    /**
     * 是否开启导航重置
     */
    public static boolean isMapNavResetEnabled() {
        IToggle toggle = Apollo.getToggle(MAP_NAV_RESET_GRAY_TOGGLE);
        return toggle.allow();
    }

    private static final String SPEED_TOGGLE = "android_nav_speed_control";

    /**
     *  是否显示速度背景动画
     */
    public static boolean isSpeedMaskAnimEnabled() {
        IToggle toggle = Apollo.getToggle(SPEED_TOGGLE);
        // Both must hold: the toggle passes allow() and "show_mask_anim" is exactly
        // 1. Any other number, including the default 0, gives false.
        return toggle.allow() && toggle.getExperiment().getParam("show_mask_anim", 0) == 1;
    }

    private static final String OVERSPEED_GRAY_APOLLO_KEY = "gray_map_navi_overspeed";
    /**
     * 是否开启超速相关
     */
    public static boolean isOverspeedGrayEnabled() {
        IToggle toggle = Apollo.getToggle(OVERSPEED_GRAY_APOLLO_KEY);
        return toggle.allow();
    }

    private static final String ENLARGEIMG_SAMPLING_APOLLO_KEY = "gray_navi_enlargeimg_show_sampling";
    /**
     * 是否开启放大图相关数据采样
     */
    public static boolean isEnlargeImgSamplingEnabled() {
        IToggle toggle = Apollo.getToggle(ENLARGEIMG_SAMPLING_APOLLO_KEY);
        return toggle.allow();
    }

    private static final String VOICE_NAV_TOGGLE = "Hawaii_voice_sdk_speed";
    /**
     * 获取一个字播多少时间（默认270）
     */
    public static final int VOICE_COST_TIME_DEFAULT = 270;

    /**
     * When allow() passes, the experiment's "oneWordCostTime" is returned, falling back to
     * VOICE_COST_TIME_DEFAULT (270) if the key is absent. Otherwise 270 is returned without
     * reading the experiment.
     */
    public static int getOneWordCostTime() {
        IToggle toggle = Apollo.getToggle(VOICE_NAV_TOGGLE);
        return toggle.allow() ?
                toggle.getExperiment().getParam("oneWordCostTime", VOICE_COST_TIME_DEFAULT) : VOICE_COST_TIME_DEFAULT;
    }

    /**
     * getBtnSwitchTime and getFirstRouteAvoidJamTimerPosition read different keys of this one
     * toggle, so a single allow() result gates both. Their defaults are 0 and 1.
     */
    private static final String FIRST_ROUTE_AVOID_JAM_TOGGLE = "navi_first_route_avoidjam_btn_exp";

    /**
     * 控制首路避拥堵按钮切换时间（默认0）
     */
    public static int getBtnSwitchTime() {
        IToggle toggle = Apollo.getToggle(FIRST_ROUTE_AVOID_JAM_TOGGLE);
        return toggle.allow() ?
                toggle.getExperiment().getParam("btn_swtime", 0) : 0;
    }

    /**
     * 控制哪个位置显示避拥堵（默认1）
     */
    public static int getFirstRouteAvoidJamTimerPosition() {
        IToggle toggle = Apollo.getToggle(FIRST_ROUTE_AVOID_JAM_TOGGLE);
        return toggle.allow() ?
                toggle.getExperiment().getParam("timer_position", 1) : 1;
    }


    private static final String MULTI_ROUTE_ENHANCE_TOGGLE = "driver_version_map_multi_route_enhance";
    /**
     * This key is compared as a String by isMultiRouteEnhanceEnabled, not read as a number.
     */
    private static final String MULTI_ROUTE_ENHANCE_PARAM = "param_1";

    /**
     * 多路线增强是否开启
     * @return param_1 为"1"时返回true
     */
    public static boolean isMultiRouteEnhanceEnabled() {
        IToggle toggle = Apollo.getToggle(MULTI_ROUTE_ENHANCE_TOGGLE);
        // Read through getParam with default "0". Only the exact string "1" enables it, so
        // "true" or " 1" gives false.
        return toggle.allow() ? "1".equals(toggle.getExperiment().getParam(MULTI_ROUTE_ENHANCE_PARAM, "0")) : false;
    }

    private static final String ETA_TOGGLE = "didi_map_app_driver_eta_optimize";
    /**
     * 是否开启eta优化
     */
    public static boolean isDriverEtaOptimizeEnabled() {
        IToggle toggle = Apollo.getToggle(ETA_TOGGLE);
        return toggle.allow();
    }

    // 偏航提示相关
    private static final String DEVI_POPUP_TOGGLE = "map_route_devi_pop";


    /**
     * 偏航提示气泡是否已开启
     */
    public static boolean isDeviPopupEnabled() {
        IToggle toggle = Apollo.getToggle(DEVI_POPUP_TOGGLE);

        // Uses the same exact-"1" string test as isMultiRouteEnhanceEnabled on "devi_popup". The
        // ternary yields false without reading the experiment when allow() fails.
        return (toggle.allow() ?
                (toggle.getExperiment().getParam("devi_popup", "0").equals("1")) : false);
    }

    private static final String RENDER_CLIP_TOGGLE = "hawaii_ios_map_render_clip_control";
    /**
     * 渲染裁剪的开关
     */
    public static boolean isRenderClipEnabled() {
        IToggle toggle = Apollo.getToggle(RENDER_CLIP_TOGGLE);
        // The parameter name is "isEnable", but it is compared as a String, so only "1" enables
        // the feature.
        return toggle.allow() ? toggle.getExperiment().getParam("isEnable", "0").equals("1") : false;
    }

    private static final String YAWTIPS_TOGGLE = "map_navi_yaw_retrograde";
    /**
     * 逆行提示功能
     */
    public static boolean isYawTipsEnabled() {
        IToggle toggle = Apollo.getToggle(YAWTIPS_TOGGLE);
        // This parameter is read as an int, so only a numeric 1 in "tips_enable" enables the
        // feature; the default 0 disables it.
        return toggle.allow() && toggle.getExperiment().getParam("tips_enable", 0) == 1;
    }

    private static final String NAV_USE_POID_ID_TOGGLE = "nav_use_poi_id";
    /**
     * 导航是否使用poi id
     */
    public static boolean isNavUsePoiIdEnabled() {
        IToggle toggle = Apollo.getToggle(NAV_USE_POID_ID_TOGGLE);
        // Unlike most accessors here, a null toggle yields false instead of calling allow().
        return toggle != null && toggle.allow();
    }


    private static final String CUSTOM_STATUS_BAR_TOGGLE = "hawaii_navi_hmi_status_bar";

    /**
     * 是否阻断自定义状态栏
     */
    public static boolean isCustomBarBlocked() {
        // Constant true, so isCustomStatusBarShown returns false before any toggle lookup.
        return true;
    }

    /**
     * 是否显示自定义状态栏
     */
    public static boolean isCustomStatusBarShown(){
        if (isCustomBarBlocked()) return false;
        boolean isShow = false;
        // Any exception from the lookup is logged and leaves isShow false. The value is then
        // logged on every path past the block check.
        try{
            IToggle toggle = Apollo.getToggle(CUSTOM_STATUS_BAR_TOGGLE);
            if (toggle != null && toggle.allow()) {
                isShow =  toggle.getExperiment().getParam("show_self_design", 0) == 1;
            }
        } catch(Exception e){
            NaviLog.log("ApolloControl","isShowCustomStatusBar e:" + e.toString());
        }

        NaviLog.log("ApolloControl","isShowCustomStatusBar:" + isShow);
        return isShow;
    }

    private static final String ASSISTANT_TOGGLE = "map_navi_hmi_didi_assistant_shield";

    /**
     * 是否屏蔽智能助手：
     * @return is_enable 为1时返回true
     */
    public static boolean isDidiAssistantShieldEnabled() {
        IToggle toggle = Apollo.getToggle(ASSISTANT_TOGGLE);
        // True only when allow() passes and "is_enable" equals the number 1.
        return toggle.allow() && toggle.getExperiment().getParam("is_enable", 0) == 1;
    }

    private static final String YAW_CONFIG_TOGGLE = "hw_navi_main_side_yaw_config";
    private static final String DIA_CONFIG_TOGGLE = "hw_navi_mm_config";

    /**
     * 偏航提醒的配置
     */
    public static class YawConfig {
        /**
         * These initial values are what callers get when a key is missing. getYawConfig passes
         * each field's current value as the getParam default.
         */
        public boolean isAllow = true; // 是否启用新的提醒配置
        public int confidence1 = 90; // 用于控制score实时选择阈值
        public int confidence2 = 75; // 用于控制score轨迹选择阈值
        public int tips_con1_toast = 1; // 用于控制 score实时 顶部toast
        public int tips_con2_window = 1; // 用于控制score轨迹 弹窗
        public int tips_con2_voice = 1; // 用于控制score轨迹 语音播报

        /**
         * Stays 0 unless both the yaw toggle and the dialog toggle pass.
         */
        public int dia_version; // 控制弹窗模式

        @Override
        public String toString() {
            // Text for logging; dia_version is not included.
            return "YawConfig isAllow:"+isAllow+", con1:"+confidence1+", con2:"+confidence2
                    +", tips1:"+tips_con1_toast+", tips2w:"+tips_con2_window+", tips2v:"+tips_con2_voice;
        }
    }

    public static YawConfig getYawConfig(){
        YawConfig config = new YawConfig();
        IToggle toggle = Apollo.getToggle(YAW_CONFIG_TOGGLE);
        if (toggle != null && toggle.allow()) {
            config.isAllow = true;
            IExperiment experiment = toggle.getExperiment();

            // Each read keeps the field's initial value as its fallback. For example, a missing
            // "confidence1" leaves 90.
            config.confidence1 = experiment.getParam("confidence1", config.confidence1).intValue();
            config.confidence2 = experiment.getParam("confidence2", config.confidence2).intValue();

            config.tips_con1_toast = experiment.getParam("tips_con1_toast", config.tips_con1_toast).intValue();
            config.tips_con2_window = experiment.getParam("tips_con2_window", config.tips_con2_window).intValue();
            config.tips_con2_voice = experiment.getParam("tips_con2_voice", config.tips_con2_voice).intValue();

            // The dialog toggle is consulted only inside the yaw toggle's allowed branch, so
            // dia_version depends on both toggles.
            IToggle dialogToggle = Apollo.getToggle(DIA_CONFIG_TOGGLE);
            if (dialogToggle != null && dialogToggle.allow()) {
                IExperiment dialogExperiment = dialogToggle.getExperiment();
                config.dia_version = dialogExperiment.getParam("dia_version", config.dia_version);
            }

        } else {
            // With the toggle null or not allowed, only isAllow changes. The thresholds and tip
            // flags keep their defaults, and dia_version stays 0.
            config.isAllow = false;
        }
        return config;
    }

    /**
     * Returns true without consulting Apollo.
     */
    public static boolean isFeatureAlwaysOn() {
        return true;
    }

    /**
     * Returns true without consulting Apollo.
     */
    public static boolean isFeatureDefaultOn() {
        return true;
    }

    public static boolean isGrayLogoViewEnabled() {
        // Looks up its key inline rather than through a constant; true exactly when allow()
        // passes.
        return Apollo.getToggle("gray_map_logo_view").allow();
    }

    /**
     * Returns false without consulting Apollo.
     */
    public static boolean isFeatureAlwaysOff() {
        return false;
    }
}
