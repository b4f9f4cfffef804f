package com.didi.sdk.foundation.net.core.initconfig

/**
 * 动态IDC能力配置类
 */
interface INetIDCConfig {

    /**
     * 是否启用动态IDC
     */
    fun isIdcEnabled(): Boolean

    /**
     * 获取IDC host
     */
    fun getIdcHost(): String?

    /**
     * IDC region
     */
    fun getIdcRegion(): String?

}
