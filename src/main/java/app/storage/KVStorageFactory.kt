/*
 * Creates named key-value stores backed by MMKV or SharedPreferences, chosen from one process-wide
 * StorageConfig. The companion object holds that config and an mInit flag. The first init call
 * takes effect and also initializes MMKV. If init was never called, createStorageLogged falls back
 * to a config built by createConfig. createConfig chooses MMKV except on API 29 and 30, where a
 * device not marked safe gets SharedPreferences.
 */
package app.storage

import android.os.Build
import app.util.DeviceInfo
import app.util.Logger2
import com.didi.sdk.business.api.App
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.KVStorage
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV

class KVStorageFactory : StorageFactory {
    override fun createStorage(name: String): KVStorage.Storage {
        // Delegates with systemLog false, so creation is logged without the system-log option.
        return createStorageLogged(name, false)
    }

    override fun createStorageLogged(name: String, systemLog: Boolean): KVStorage.Storage {
        initDefault()
        val storage: KVStorage.Storage
        // 2 表示 MMKV
        if (config.storageType == 2) {
            storage = MmkvStorage(name, config.application.applicationContext, systemLog)
            Logger2.info(TAG, "create MmkvStorage: $name", systemLog)
        } else {
            storage = SharedPreferencesStorage(
                name,
                config.application.applicationContext,
                config.multiProcess,
                systemLog
            )
            Logger2.info(TAG, "create SharedPreferencesStorage: $name", systemLog)
        }
        return storage
    }

    companion object {
        private const val TAG = "KVStorageFactory"
        /**
         * Read by createStorageLogged only after initDefault has made sure it is assigned.
         */
        lateinit var config: StorageConfig
        @Volatile
        private var mInit = false

        @JvmStatic
        @Synchronized
        fun init(config: StorageConfig) {
            // Only the first config takes effect; later init calls are ignored once mInit is set,
            // which happens only after config is assigned.
            if (!mInit) {
                KVStorageFactory.config = config
                MMKV.initialize(config.application.applicationContext)
                mInit = true
            }
        }

        /**
         * The check here is not synchronized, but init checks again under its lock, so only one
         * config is applied even if createConfig runs more than once.
         */
        private fun initDefault() {
            if (!mInit) {
                init(createConfig())
            }
        }

        @JvmStatic
        fun createConfig(): StorageConfig {
            val application = App.getInstance().app
            val debug = AppInfoProvider.getInstance().isDebuggable
            val safeDevice = DeviceInfo.isSafeDevice
            // 2: MMKV，1: SharedPreferences
            val type =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    if (safeDevice) {
                        2
                    } else {
                        1
                    }
                } else {
                    //在普通版本正常使用mmkv
                    2
                }
            return StorageConfig(application, debug, type, true)
        }
    }
}
