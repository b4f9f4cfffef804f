/*
 * Keeps a single, lazily built TextToSpeechSynthesizer and passes speak, status and release calls
 * to it. init must run before the first speak, because that call builds the synthesizer from the
 * stored application context.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import tts.TtsLifecycleCallback

object TtsPlayer {

    private lateinit var appContext: Context
    private var synthesizer: TextToSpeechSynthesizer? = null
    private var lifecycleCallback: TtsLifecycleCallback? = null

    fun setLifecycleCallback(callback: TtsLifecycleCallback?) {
        this.lifecycleCallback = callback
        synthesizer?.setLifecycleCallback(callback)
    }

    @Synchronized
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun speak(text: String, taskId: Int, listener: TtsListener): Boolean {
        // The synthesizer is built on the first speak, or on the next one after release. The saved
        // callback is attached here so that a callback set earlier still reaches the new instance.
        val current = synthesizer ?: TextToSpeechSynthesizer(appContext).also {
            it.setLifecycleCallback(lifecycleCallback)
            synthesizer = it
        }
        return current.speak(text, taskId, listener)
    }

    /**
     * Errors from release are swallowed and the field is cleared anyway, so the next speak builds
     * a new synthesizer.
     */
    fun release(): Unit? = runCatching { synthesizer?.release() }.getOrNull().also { synthesizer = null }
    fun getTaskStatus(taskId: Int): Int? = runCatching { synthesizer?.getTaskStatus(taskId) }.getOrNull()
    fun isPlaying(): Boolean = synthesizer?.isPlaying() == true

    interface TtsListener {
        fun onError(taskId: Int)
        fun onFinish(taskId: Int)
        fun onCancel(taskId: Int)
    }
}
