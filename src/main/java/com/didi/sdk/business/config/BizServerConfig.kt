/*
 * Maps each business setting onto a fixed key in the shared config cache, so subclasses only need
 * to supply the cache. Most getters return the cached string or number unchanged. The polling
 * intervals are stored in seconds and converted to milliseconds, with a default used when the key
 * is absent. getConfigValue first tries a top-level string and then looks inside the cached
 * "https_url" JSON object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

/**
 * Business config
 *
 */
abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getVirtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getRequestTimeout(): Long {
        // Fixed at 3000 ms; this value is never read from the cache.
        return 3000L
    }

    override fun <T> getAboutInfo(): List<T>? {
        // The anonymous TypeToken subclass passes the List<T> type to the cache so it can
        // deserialize the stored list.
        return cache.getList("about_info", object : TypeToken<List<T>>() {}.type)
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun isHiddenChangePasswordEntrance(): Boolean {
        // Returns true only when the stored int equals 1, so any other stored value keeps the
        // entrance visible.
        return cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    override fun getAboutUsAiAlgorithmSecurityRecordNumber(): String? {
        return cache.getString("about_us_ai_algorithm_security_record_number")
    }

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun getDriverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun getPollingCheckOrderStatusInterval(): Long {
        // The value is in seconds; with the key absent, the default 60 gives 60 * 1000 = 60000 ms.
        return cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME) * 1000L
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    override fun getPollingCheckInterval(): Long {
        // The default 1800 s becomes 1800 * 1000 = 1800000 ms, which is 30 minutes.
        return cache.getLong("polling_check_config", REFRESH_INTERVAL) * 1000L
    }

    override fun getThermodynamicChartPollingInterval(): Long {
        // No default is passed here, so a missing key yields whatever getInt returns for absent
        // keys, times 1000.
        return cache.getInt("thermodynamic_chart_polling") * 1000L
    }

    override fun getPayAccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun isListenCheckEnabled(): Boolean {
        // The default of 1 means listening checks stay enabled when the key is absent, and any
        // stored value other than 1 disables them.
        return cache.getInt("listen_check_v2", 1) == 1
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    // Falls back to the string entry of the "https_url" object when no plain value is set
    override fun getConfigValue(key: String): String? {
        val value = cache.getString(key)
        return if (!TextUtil.isEmpty(value)) {
            value
        } else {
            // This branch runs only when the plain value is null or empty.
            val httpsUrlMap = cache.getJsonObject("https_url")
            if (httpsUrlMap != null) {
                // The entry is used only when it is a JSON string primitive, so numbers, booleans,
                // nested objects or a missing key all return null.
                httpsUrlMap.get(key)?.takeIf { it is JsonPrimitive }?.asJsonPrimitive?.takeIf {
                    it.isString
                }?.asString
            } else {
                null
            }
        }
    }

    /**
     * The interval constants are in seconds; the getters multiply them by 1000.
     */
    companion object {
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME: Long = 60
        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE: Int = 1
        private const val NEW_STATE_DETECT: Int = 1
        private const val DEFAULT_LOC_UPLOAD_INTERVAL: Long = 3
        private const val REFRESH_INTERVAL: Long = 1800
    }
}
