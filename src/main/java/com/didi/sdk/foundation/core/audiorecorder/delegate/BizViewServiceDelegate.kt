/*
 * Shows microphone-permission reminder dialogs, a permission float card and toasts through the
 * business-side view service, which is fetched again from acquireBizViewService on every call;
 * when that returns null, nothing is shown and null is returned. Each public dialog method picks a
 * scene-specific content string and passes it to showPermissionDialog. That method adds the shared
 * title and button labels, logs the dialog and reports its display and button clicks to
 * micPermissionTracker. The trip-check dialog also posts a timeout task on Schedulers that reports
 * to the tracker unless one of its buttons cancels the task first.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.tools.utils.Schedulers

/**
 * 录音模块 -> 业务视图服务协议实现类
 * 初始化入参：[acquireBizViewService] -> 获取业务侧对录音模块视图服务类接口的标准实现类
 */
internal class BizViewServiceDelegate(
    private val acquireBizViewService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService?
) {

    companion object {
        /**
         * 3 * 60 * 1000 = 180000 ms, so a trip-check dialog left unanswered for three minutes is
         * reported as timed out.
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 3 * 60 * 1000L
    }

    fun createBizPermissionFloatCardView(context: Context): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView? {
        // A null service gives a null card, and that null is still logged.
        val floatCard = acquireBizViewService.invoke()?.createPermissionFloatCard(context)
        AudioRecordBizHolder.logger.log("BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$floatCard")
        return floatCard
    }

    fun showStartOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        // The listener is wrapped so that it runs only after showPermissionDialog has recorded the
        // "go settings" click with the tracker.
        return showPermissionDialog(
            curPage, scene, curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
            { runStartOffCallback(positiveBtnClickListener) }
        )
    }

    private fun runStartOffCallback(confirmAction: Runnable?) {
        confirmAction?.run()
    }

    fun showAutoEndOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ) = showPermissionDialog(
        curPage, scene, curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
        { runAutoEndOffCallback(positiveBtnClickListener) }
    )

    private fun runAutoEndOffCallback(confirmAction: Runnable?) {
        confirmAction?.run()
    }

    fun showTripCheckDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        val content = curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        // The timeout is posted before the dialog is created, so it is scheduled whatever
        // createDialog returns. Both button handlers below cancel it; if neither runs within
        // 180000 ms, handleTripTimeout reports to the tracker.
        Schedulers.postDelayed(tripDialogTimeoutTask, TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS)
        // Inside these lambdas, this is the enclosing delegate, so both handlers cancel the same
        // tripDialogTimeoutTask instance that was posted above.
        return showPermissionDialog(
            curPage, scene, content,
            { onTripDialogConfirmed(this, positiveBtnClickListener) },
            { onTripDialogCancelled(this) }
        )
    }

    /**
     * This is one stored Runnable so that Schedulers.cancel receives the same object that
     * postDelayed received; a new lambda created at cancel time would be a different object.
     */
    private val tripDialogTimeoutTask = Runnable { handleTripTimeout() }

    private fun handleTripTimeout() {
        AudioRecordBizHolder.micPermissionTracker.onTripTimeout()
    }

    private fun onTripDialogConfirmed(
        delegate: BizViewServiceDelegate,
        confirmAction: Runnable?
    ) {
        // 确认按钮触发，立即取消弹窗超时任务
        Schedulers.cancel(delegate.tripDialogTimeoutTask)
        // The timeout is cancelled before the caller's action runs, so a confirmed dialog is not
        // also reported as timed out.
        confirmAction?.run()
    }

    private fun onTripDialogCancelled(delegate: BizViewServiceDelegate) {
        // 取消按钮触发，立即取消弹窗超时任务
        Schedulers.cancel(delegate.tripDialogTimeoutTask)
    }

    fun showAiAssistantDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ) = showPermissionDialog(
        curPage, scene, curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_ai_assistant),
        { runIfNotNull(positiveBtnClickListener) }
    )

    fun showDefaultDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ) = showPermissionDialog(
        curPage, scene, curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
        { runDefaultCallback(positiveBtnClickListener) }
    )

    private fun runDefaultCallback(confirmAction: Runnable?) {
        confirmAction?.run()
    }

    private fun runIfNotNull(callback: Runnable?) {
        callback?.run()
    }

    private fun showPermissionDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene requestScene: Int,
        content: String,
        confirmAction: Runnable,
        cancelAction: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        val resources = curPage.resources
        val title = resources.getString(R.string.hh_mic_permission_tips_dialog_title)
        val btnGoSettings = resources.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings)
        val btnCancel = resources.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel)
        // sceneName turns the scene constant into a readable label for the log line.
        AudioRecordBizHolder.logger.log("BizViewServiceDelegate -> 展示${MicPermissionChecker.sceneName(requestScene)}-麦克风权限提醒弹窗")
        // The "go settings" callback records the click and then runs confirmAction. The cancel
        // callback records the click and then the optional cancelAction, which only
        // showTripCheckDialog supplies. apply runs even on a null result, so recordDialogShown
        // receives false when there is no service or no dialog.
        return acquireBizViewService.invoke()?.createDialog(
            curPage, title, content,
            btnGoSettings, { onGoSettingsClicked(requestScene, confirmAction) },
            btnCancel, {
                onCancelClicked(requestScene)
                cancelAction?.run()
            }
        ).apply {
            // 记录弹窗展示
            AudioRecordBizHolder.micPermissionTracker.recordDialogShown(requestScene, this != null)
        }
    }

    private fun onGoSettingsClicked(
        @MicPermissionChecker.InternalMicPermisCheckScene requestScene: Int,
        confirmAction: Runnable?
    ) {
        AudioRecordBizHolder.logger.log("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(requestScene)}-麦克风权限提醒弹窗“去设置”按钮点击")
        // 记录弹窗按钮操作
        AudioRecordBizHolder.micPermissionTracker.recordDialogAction(requestScene, true)
        // confirmAction runs last, after the click has been logged and recorded.
        runIfNotNull(confirmAction)
    }

    private fun onCancelClicked(
        @MicPermissionChecker.InternalMicPermisCheckScene requestScene: Int
    ) {
        AudioRecordBizHolder.logger.log("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(requestScene)}-麦克风权限提醒弹窗“取消”按钮点击")
        // 记录弹窗按钮操作
        AudioRecordBizHolder.micPermissionTracker.recordDialogAction(requestScene, false)
    }

    fun showToast(msg: String) {
        // If no view service is available, the toast is dropped without any error.
        acquireBizViewService.invoke()?.showToast(msg)
    }

}
