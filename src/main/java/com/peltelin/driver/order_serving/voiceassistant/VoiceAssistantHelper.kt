package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    /**
     * 派发一个语音助手任务
     *
     * @param task  任务
     * @param timestamp   时间戳
     * @param processId   流程Id
     * @param priority  优先级
     * @param recognizeTime    识别时间
     * @param robotId 机器人Id
     * @param recognitionList  识别词列表
     */
    fun dispatchAssistantTask(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // A null task makes this a silent no-op: nothing is started and no error reaches the
        // caller.
        task?.startRecognition(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }

    /**
     * 创建一个语音助手任务
     *
     * @param callback 结果回调
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // init() is called here, so the task callers get back has already been initialized.
        return AssistantRecognizeTask(callback).init()
    }

    /**
     * 设置是否需要回调
     *
     * @param task  任务
     * @param needCallback  是否需要回调
     */
    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        // Null tasks are ignored, so the flag is only set on a live task.
        task?.setNeedCallback(needCallback)
    }

    /**
     * 获取默认的DataSource
     *
     * @return  DataSource
     */
    fun getDefaultAudioSource(): IVoiceDataSource? {
        // May return null; callers must handle having no default source.
        return DefaultAudioSource.getInstance()
    }

    /**
     * 释放该任务
     *
     * @param task  任务
     */
    fun releaseTask(task: IRecognizeTask?) {
        // Null is accepted and ignored, so releasing an absent task is harmless.
        task?.release()
    }
}
