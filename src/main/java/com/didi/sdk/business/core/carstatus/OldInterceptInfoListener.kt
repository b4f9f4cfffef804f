/*
 * Listener for the old-strategy info dialog, where only confirm acts. Confirm opens one URL chosen
 * by showRight and dismisses through the handle. Cancel does nothing here and makes no dismiss
 * call.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.KfDialogHandle
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧拦截策略提示弹窗点击监听器
 */
class OldInterceptInfoListener(private val showRight: Boolean, private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val context: Context?,
                               private val dialogHandle: KfDialogHandle) : KfDialog.ButtonListener {
    override fun onCancel() {
        // do nothing
    }

    override fun onConfirm() {
        // showRight = true selects right_url and false selects left_url, so each tap opens at most
        // one URL.
        val url = if (showRight) {
            data.right_url
        } else {
            data.left_url
        }
        if (!TextUtil.isEmpty(url) && context != null) {
            BusinessPageResolver.getInstance().openPage(context, url)
        }
        // Dismissal is unconditional, so the dialog still closes when the URL is empty or the
        // context is null.
        dialogHandle.dismiss()
    }

}
