/*
 * Every method takes the task id, so one listener can tell concurrent TTS tasks apart.
 */
package tts

/**
 * Hears each stage of one TTS task: start, audio progress and its outcome.
 */
interface TtsLifecycleCallback {
    fun onStart(taskId: Int)
    fun onProgress(taskId: Int, bytes: ByteArray, len: Int)
    fun onFinish(taskId: Int)
    fun onCancel(taskId: Int)
    fun onError(taskId: Int)
}
