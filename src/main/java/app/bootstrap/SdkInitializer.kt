/*
 * Registers, at app startup, a provider that BusinessApi queries for source id, extra id, pay host
 * and type; each getter is evaluated again on every call.
 */
package app.bootstrap

import android.app.Application
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.api.HostConfig
import startup.AppInit
import util.IdGenerator

object SdkInitializer {
    @AppInit
    @JvmStatic
    fun init(
        app: Application,
    ) {
        BusinessApi.get()
            .setProvider(object : BusinessConfig.Provider {
                // For example, app id 7 yields "101-7-001".
                override fun getSourceId(): String =
                    "101-${AppInfoProvider.getInstance().getAppId()}-001"

                // Not cached: IdGenerator runs on every query.
                override fun getExtra(): String = IdGenerator.generateId()

                override fun getPayHost(): String =
                    HostConfig.getInstance().getPayHost()

                override fun getType(): Int = 2
            })
    }
}
