/*
 * Forwards to FastClickUtil, so every caller shares one last-tap time.
 */
package com.didi.sdk.tools.utils

/** The same guard as [FastClickUtil], under the name the assistant views use. */
object ClickGuard {
    @JvmStatic
    fun isFastClick(): Boolean = FastClickUtil.isFastClick()
}
