/*
 * Adapts the synthesizer's listener interface to one task. Every relayed event is tagged with the
 * taskId given at construction and sent to the optional lifecycle callback. Finish, cancel and
 * error also go to the TtsListener. Start-working, pause, resume, synthesize-finish and new-data
 * events are ignored.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.TtsLifecycleCallback
import tts.TtsLog

class TtsSpeechListener(val taskId: Int, val listener: TtsPlayer.TtsListener?, var lifecycleCallback: TtsLifecycleCallback?) :
    SpeechSynthesizerListener {
    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onStart(taskId)
    }

    /**
     * Raw audio bytes and their length go only to the lifecycle callback. The TtsListener gets no
     * progress events.
     */
    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        lifecycleCallback?.onProgress(taskId, bytes, len)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    /**
     * The lifecycle callback is told before the listener, and the same order holds for cancel and
     * error.
     */
    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onFinish(taskId)
        listener?.onFinish(taskId)
    }

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onCancel(taskId)
        listener?.onCancel(taskId)
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        // Of all the events, only errors are logged, with the task id and the SpeechError.
        TtsLog.error("DSpeechSynthesizer->onError: $taskId~ $speechError")
        lifecycleCallback?.onError(taskId)
        listener?.onError(taskId)
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }
}
