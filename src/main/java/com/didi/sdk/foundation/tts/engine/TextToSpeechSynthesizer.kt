/*
 * Wraps one SpeechSynthesizer and keeps a listener for the latest task only. Each speak call
 * replaces that listener, so task status answers only for the most recent task id. The lifecycle
 * callback is stored for new tasks and also pushed into the current listener whenever it changes.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import tts.TtsLifecycleCallback

/**
 * Speaks text through the speech engine, one task at a time, and reports each task to a
 * [TtsSpeechListener].
 */
class TextToSpeechSynthesizer(context: Context) {
    private val synthesizer = SpeechSynthesizer(context)
    private var lifecycleCallback: TtsLifecycleCallback? = null
    private var current: TtsSpeechListener? = null

    fun setLifecycleCallback(callback: TtsLifecycleCallback?) {
        lifecycleCallback = callback
        // The running task's listener gets the new callback at once; later tasks receive it when
        // they are created.
        current?.lifecycleCallback = callback
    }

    fun speak(text: String, taskId: Int, listener: TtsPlayer.TtsListener): Boolean {
        val speechListener = TtsSpeechListener(taskId, listener, lifecycleCallback)
        current = speechListener
        synthesizer.setSpeechSynthesizerListener(speechListener)
        // Only a return code of 0 from the engine counts as success.
        return synthesizer.speak(text) == 0
    }

    /** [STATUS_PLAYING] while the task is being spoken, else [STATUS_IDLE]. */
    fun getTaskStatus(taskId: Int): Int =
        if (current?.taskId == taskId && synthesizer.isSpeaking()) STATUS_PLAYING else STATUS_IDLE

    fun isPlaying(): Boolean = synthesizer.isSpeaking()

    fun release() {
        synthesizer.release()
        // Once current is null, getTaskStatus reports STATUS_IDLE for every task id.
        current = null
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_PLAYING = 1
    }
}
