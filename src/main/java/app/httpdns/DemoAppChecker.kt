/*
 * Reports whether the running app's package name equals a fixed demo package, and returns false if
 * the lookup throws.
 */
package app.httpdns

import com.didi.sdk.business.api.AppInfoProvider

object DemoAppChecker {

    fun isDemoApp(): Boolean {
        return try {
            (AppInfoProvider.getInstance().packageName ?: "") == "com.didiglobal.lolly.demo"
        }catch (ex: Exception){
            ex.printStackTrace()
            false
        }
    }
}
