/*
 * Sets up the shared BusinessTracker from an Application. It builds an OmegaConfig with hosts from
 * HostConfig and identity values supplied through a ConfigInfo object, then adds a fixed
 * source_type parameter once the config is in place.
 */
package app.omega

import android.app.Application
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig
import kotlin.jvm.JvmStatic

object OmegaSetup {
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"
    @JvmStatic
    fun init(app: Application) {
        BusinessTracker.getInstance().setConfig(
            OmegaConfig.Builder()
                .application(app)
                .masHost(HostConfig.getInstance().masHost)
                .omegaHost(HostConfig.getInstance().omegaHost)
                .configInfo(object: OmegaConfig.ConfigInfo {
                    /**
                     * 公司 ID
                     */
                    override fun getCompanyId(): String {
                        return AppInfoProvider.getInstance().companyId
                    }

                    /**
                     * Android 真实包名
                     */
                    override fun getPackageName(): String {
                        return AppInfoProvider.getInstance().packageName
                    }

                    /**
                     * 默认为空字符串
                     */
                    override fun getExtraInfo(): String {
                        return ""
                    }

                    /**
                     * 虚拟包名
                     */
                    override fun getVirtualPackageName(): String {
                        // Unlike getPackageName, this returns the compile-time constant above
                        // instead of a value from AppInfoProvider.
                        return OMEGA_VIRTUAL_PACKAGE_NAME
                    }
                })
                .build()
        )

        // Runs after setConfig on the same singleton instance and passes the value as an Int, not
        // a String.
        BusinessTracker.getInstance().setParam("source_type", 2)

    }

}
