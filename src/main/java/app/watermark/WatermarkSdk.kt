/*
 * Starts the watermark engine by passing it a ParamsProvider built around the given Application,
 * and shuts the engine down through release. The provider's getters fetch the user, token, city,
 * driver and app details from their singletons on every call. They therefore reflect the state at
 * the moment of each call rather than values captured when init ran.
 */
package app.watermark

import android.app.Application
import com.didi.sdk.business.api.AccountManager
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.passport.PassportManager
import watermarkparams.ParamsProvider
import kotlin.jvm.JvmStatic
import watermarkengine.WatermarkEngine

object WatermarkSdk {
    const val APOLLO_KEY = "driver_watermark_enable"
    const val API_URL = "https://api.service.example/api/driver/watermark/getImage"

    @JvmStatic
    fun init(application: Application) {
        // Only application is captured. Every other value comes from a fresh instance() lookup,
        // and the nullable getters pass through whatever those managers return, null included.
        WatermarkEngine.init(object : ParamsProvider {

            override fun getApplication(): Application {
                return application
            }

            override fun apolloKey(): String {
                return APOLLO_KEY
            }

            override fun apiUrl(): String {
                return API_URL
            }

            override fun uid(): String? {
                return PassportManager.instance().userId
            }

            override fun token(): String? {
                return AccountManager.instance().token
            }

            override fun cityId(): String? {
                return CityManager.instance().cityId
            }

            override fun driverId(): String? {
                return BusinessApi.instance().driverId
            }

            override fun versionName(): String {
                return AppInfoProvider.instance().versionName
            }

            // Falls back to platform type 2 when the value is missing or not numeric
            override fun getPlatformType(): Int {
                // For example "3" gives 3, while null, "" or "3a" give 2.
                return AppInfoProvider.instance().platformType?.toIntOrNull() ?: 2
            }

            override fun containerName(container: Any): String {
                return when (container) {
                    is HybridContainer -> {
                        // A HybridContainer is named by its model id, or an empty string when the
                        // model or its id is null. Any other object uses its class's simple name.
                        container.hybridModel?.id.orEmpty()
                    }
                    else -> container.javaClass.simpleName
                }
            }

            override fun extras(): HashMap<String, Any>? {
                return null
            }

        })
    }

    @JvmStatic
    fun release() {
        WatermarkEngine.release()
    }
}
