/*
 * Provides static entry points that forward log calls, listener registration and the application
 * Context to shared providers. Java can call them without the Companion qualifier.
 */
package tts

import android.content.Context

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.LogApi
import com.didi.sdk.business.api.LogListenerRegistry
import com.didi.sdk.business.api.LogManager

class TtsLog {
    companion object {
        @JvmStatic
        fun addListener(listener: LogApi.Listener) {
            LogListenerRegistry.getInstance().addListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun error(msg: String?, throwable: Throwable? = null) {
            // JvmOverloads adds a one-argument form for Java callers that passes a null throwable.
            LogManager.getLogger().error(msg, throwable)
        }

        // Only the message is logged; the throwable is ignored.
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            LogManager.getLogger().debug(msg)
        }

        @JvmStatic
        fun getContext(): Context {
            // Returns the application-level Context held by the provider, not an Activity context.
            return AppContextProvider.getInstance().appContext
        }
    }
}
