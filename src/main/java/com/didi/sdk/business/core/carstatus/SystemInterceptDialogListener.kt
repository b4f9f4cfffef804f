/*
 * Single-button listener for the shared system dialog. Only confirm acts: it reports success to
 * the optional callback, opens the button's URL if one is set, and dismisses.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.KfDialogHandle
import com.didi.sdk.tools.utils.TextUtil

/**
 * 公共弹窗点击监听器
 */
internal class SystemInterceptDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.Callback<Any>?,
                                             private val activity: Activity,
                                             private val dialogHandle: KfDialogHandle) : KfDialog.ButtonListener {
    /**
     * Cancel neither notifies the callback nor dismisses through the handle, unlike the two-button
     * alert listener.
     */
    override fun onCancel() {
        // do nothing
    }

    override fun onConfirm() {
        if (buttonInfo != null) {
            // onSuccess fires before navigation with null arguments. If buttonInfo is null,
            // nothing is reported, but the dialog still closes.
            callback?.onSuccess(null, null, null)
            if (!TextUtil.isEmpty(buttonInfo.url)) {
                BusinessPageResolver.getInstance().openPage(activity, buttonInfo.url)
            }
        }
        dialogHandle.dismiss()
    }
}
