/*
 * Stand-in for the web container SDK (outside code): the blank-page checker. The real one inspects
 * the rendered page; this one renders nothing and records each check it is asked for in the
 * container's runtime info.
 */
package com.didi.onehybrid.util

import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.page.FusionPage

open class WhiteCheckUtil {
    enum class CheckScene {
        DOM_CONTENT_LOADED
    }

    open fun check(view: FusionPage, scene: CheckScene, url: String, fusionRuntimeInfo: FusionRuntimeInfo) {
        fusionRuntimeInfo.recordWhiteCheck(scene.name, url)
    }
}
