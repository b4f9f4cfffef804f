/*
 * Forwards app-level queries and actions to singleton providers and services, so callers reach app
 * info, pages, routes, lifecycle listeners, logging and dialogs through one class. Each function
 * gets its provider through getInstance() or ServiceLocator at call time and returns that result
 * unchanged. The class keeps no state of its own, so its answers depend on what those providers
 * hold at the moment of the call.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.AppLifecycle
import com.didi.sdk.business.api.AppLifecycleService
import com.didi.sdk.business.api.AppPageProvider
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.api.ServiceLocator

class FoundationTools {

    companion object {

        @JvmStatic
        fun getLauncherPageClass(): Class<out Activity> = AppPageProvider.getInstance().getLauncherPageClz()

        @JvmStatic
        fun getAppName(): String = AppInfoProvider.getInstance().getAppName()

        @JvmStatic
        fun isDebuggable(): Boolean = AppInfoProvider.getInstance().isDebuggable

        /**
         * The return type is inferred from RouteManager.findRoute, so it follows whatever that
         * method declares.
         */
        @JvmStatic
        fun findRoute(name : String) = RouteManager.getInstance().findRoute(name)

        @JvmStatic
        fun getPackageName(): String = AppInfoProvider.getInstance().packageName

        @JvmStatic
        fun getAppContext(): Context = AppContextProvider.getInstance().appContext

        @JvmStatic
        fun addListener(listener : AppLifecycle.Listener) {
            AppLifecycleService.getInstance().addListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            ServiceLocator.getLogger().error(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            ServiceLocator.getLogger().info(msg, throwable)
        }

        /**
         * Read from AppContextProvider, while getCurrentActivity reads from AppPageProvider; both
         * may return null, so callers must check.
         */
        @JvmStatic
        fun getTopActivity(): FragmentActivity? = AppContextProvider.getInstance().getTopActivity()

        @JvmStatic
        fun getApplication(): Application = AppContextProvider.getInstance().getApp()

        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity> = AppPageProvider.getInstance().getInnerLauncherPageClz()

        @JvmStatic
        fun getVersionCode(): Int = AppInfoProvider.getInstance().getVersionCode()

        @JvmStatic
        fun getCurrentActivity(): FragmentActivity? = AppPageProvider.getInstance().getCurrentActivity()

        /**
         * Passes context and dialogInfo straight to DialogService and only returns the
         * DialogFragment without showing it; callers must handle a null result.
         */
        @JvmStatic
        fun createDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            return DialogService.getInstance().createDialog(context, dialogInfo)
        }

    }
}
