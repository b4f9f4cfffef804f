/*
 * Drives the shared TtsPlayer singleton under Robolectric and writes every callback into one
 * ordered list, so a test can compare the exact order of lifecycle and listener events. Each test
 * calls init, then setLifecycleCallback, then speak, and ends with release, because the player's
 * state outlives a single test method.
 */
package com.didi.sdk.foundation.tts.engine

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tts.TtsLifecycleCallback

@RunWith(RobolectricTestRunner::class)
class TtsPlayerTest {
    /**
     * Both callback objects append to this list, so lifecycle and listener entries interleave in
     * the order they fire.
     */
    private val heard = mutableListOf<String>()
    private val lifecycleCallback = object : TtsLifecycleCallback {
        override fun onStart(taskId: Int) { heard += "start $taskId" }
        override fun onProgress(taskId: Int, bytes: ByteArray, len: Int) { heard += "progress $taskId $len" }
        override fun onFinish(taskId: Int) { heard += "finish $taskId" }
        override fun onCancel(taskId: Int) { heard += "cancel $taskId" }
        override fun onError(taskId: Int) { heard += "error $taskId" }
    }
    private val listener = object : TtsPlayer.TtsListener {
        override fun onError(taskId: Int) { heard += "player error $taskId" }
        override fun onFinish(taskId: Int) { heard += "player finish $taskId" }
        override fun onCancel(taskId: Int) { heard += "player cancel $taskId" }
    }

    @Test
    fun speaksTaskAndReportsItsStages() {
        TtsPlayer.init(RuntimeEnvironment.getApplication())
        TtsPlayer.setLifecycleCallback(lifecycleCallback)
        assertTrue(TtsPlayer.speak("turn left", 7, listener))
        assertTrue(TtsPlayer.isPlaying())
        assertEquals(TextToSpeechSynthesizer.STATUS_PLAYING, TtsPlayer.getTaskStatus(7))
        // The task stays in the playing status until queued main-looper work runs. Only after idle
        // do its stages and its finish arrive.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(TtsPlayer.isPlaying())
        // The progress length 9 is the length of "turn left". The lifecycle finish comes before
        // the listener's finish.
        assertEquals(listOf("start 7", "progress 7 9", "finish 7", "player finish 7"), heard)
        TtsPlayer.release()
    }

    @Test
    fun cancelledTaskIsReportedAsCancelled() {
        TtsPlayer.init(RuntimeEnvironment.getApplication())
        TtsPlayer.setLifecycleCallback(lifecycleCallback)
        TtsPlayer.speak("first", 1, listener)
        // Starting task 2 while task 1 plays cancels task 1. Task 1 is reported as cancelled
        // before anything else, with no start entry, and task 2 still runs to its finish.
        TtsPlayer.speak("second", 2, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("cancel 1", heard[0])
        assertEquals("player cancel 1", heard[1])
        assertEquals("player finish 2", heard.last())
        TtsPlayer.release()
    }
}
