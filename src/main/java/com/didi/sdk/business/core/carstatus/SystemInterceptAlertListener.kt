/*
 * Two-button listener for the shared system intercept dialog. Cancel reports onFailure and confirm
 * reports onSuccess to the optional callback, then each opens its button's URL and dismisses. A
 * button whose info is null reports nothing and opens nothing, but still dismisses.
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
internal class SystemInterceptAlertListener(private val confirmButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.Callback<Any>?,
                                            private val activity: Activity, private val dialogHandle: KfDialogHandle,
                                            private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.ButtonListener {
    override fun onCancel() {
        if (cancelButtonInfo != null) {
            // The callback is notified before navigation, and all three of its arguments are
            // passed as null.
            callback?.onFailure(null, null, null)
            if (!TextUtil.isEmpty(cancelButtonInfo.url)) {
                BusinessPageResolver.getInstance().openPage(activity, cancelButtonInfo.url)
            }
        }
        // Dismissal sits outside the null check, so either button always closes the dialog.
        dialogHandle.dismiss()
    }

    override fun onConfirm() {
        if (confirmButtonInfo != null) {
            callback?.onSuccess(null, null, null)
            if (!TextUtil.isEmpty(confirmButtonInfo.url)) {
                BusinessPageResolver.getInstance().openPage(activity, confirmButtonInfo.url)
            }
        }
        dialogHandle.dismiss()
    }
}
