/*
 * Maps button clicks on the intercept dialog to broadcasts for the trip end page. A click that
 * matches neither condition sends nothing.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * 弹窗回调
 */
internal class InterceptViewCallback : DialogServiceProvider.ButtonClickListener {
    override fun onButtonClick(buttonType: Int, schemeType: Int, key: String?) {
        // schemeType 为 4 时关闭行程结束页
        if (schemeType == 4) {
            // schemeType 4 is checked first, so it closes the page even when buttonType is 2. No
            // countdown-resume broadcast is sent in that case.
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page"))
        } else if (buttonType == 2) {
            // 按钮类型为 2 时恢复行程结束页倒计时
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
        }
    }
}
