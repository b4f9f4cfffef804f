/*
 * Adds a recognition-start call, with timing, priority, robot and word-list inputs, on top of the
 * shared task lifecycle.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IAssistantRecognizeTask : IRecognizeTask {
    fun startRecognition(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
