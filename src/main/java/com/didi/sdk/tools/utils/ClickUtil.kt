/*
 * Forwards to FastClickUtil, so a tap checked here also counts against callers of ClickGuard and
 * FastClickUtil.
 */
package com.didi.sdk.tools.utils

/** The same guard as [FastClickUtil], under the name the order cards use. */
object ClickUtil {
    @JvmStatic
    fun isFastClick(): Boolean = FastClickUtil.isFastClick()
}
