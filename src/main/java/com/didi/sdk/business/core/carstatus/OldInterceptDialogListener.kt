/*
 * Button listener for the old-strategy intercept dialog. Each button opens the page at its own URL
 * from the response data, then dismisses the dialog through the supplied handle. Both buttons
 * share openUrl, so the two paths differ only in which URL field they read.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.KfDialogHandle
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧拦截策略弹窗点击监听器
 */
class OldInterceptDialogListener(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val dialogHandle: KfDialogHandle,
                                 private val context: Context?) : KfDialog.ButtonListener {
    /**
     * Cancel opens the left url and confirm opens the right url.
     */
    override fun onCancel() {
        val url = data.left_url
        openUrl(url)
        // Dismissal happens even when no page was opened, so a tap always closes the dialog.
        dialogHandle.dismiss()
    }

    override fun onConfirm() {
        val url = data.right_url
        openUrl(url)
        dialogHandle.dismiss()
    }

    /**
     * A null context or an empty URL skips navigation silently, with no error and no fallback
     * page.
     */
    private fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url)) {
            BusinessPageResolver.getInstance().openPage(context, url)
        }
    }
}
