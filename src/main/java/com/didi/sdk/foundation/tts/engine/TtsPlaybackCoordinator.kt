/*
 * Keeps normal TTS and stream TTS from playing at once, using one lock-guarded normal task id.
 * startNormalTask records the id and stops the stream controller. completeNormalTask clears the id
 * only when it matches. While an id is set or TtsPlayer reports playing, stream starts return -2,
 * appends discard their task, and finishes are ignored.
 */
package com.didi.sdk.foundation.tts.engine

import tts.TtsListener
import tts.TtsLog

/**
 * 统一协调 normal TTS 和 stream TTS，避免两条播报链路同时占用播报引擎。
 *
 * 规则：
 * 1. 存在 normal 任务或播放器正在播报时，stream 一律不播。
 * 2. normal 任务开始时立即停止正在进行的 stream TTS。
 */
object TtsPlaybackCoordinator {

    /**
     * Returned by startStreamTts in place of the StreamController result when playback is busy.
     */
    const val STREAM_PLAY_BLOCKED = -2
    private const val NO_NORMAL_TASK_ID = -1
    private val stateLock = Any()
    /**
     * Holds only the latest normal task id, so starting a second task overwrites the first.
     */
    private var normalTaskId = NO_NORMAL_TASK_ID

    @JvmStatic
    fun startNormalTask(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // 非流式任务一旦进入，立即打断现有流式 TTS，避免两条链路同时出声。
            StreamController.stop()
        }
        TtsLog.error("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun completeNormalTask(taskId: Int) {
        synchronized(stateLock) {
            // Ignores stale completions: if tasks 5 then 7 start, completing 5 leaves 7 blocking.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLog.error("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    @JvmStatic
    fun isPlaybackBusy(): Boolean = synchronized(stateLock) { hasBlockingTask() }

    fun startStreamTts(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsListener
    ): Int {
        return synchronized(stateLock) {
            // The check and the start run under the same lock, so no normal task can begin between
            // them.
            if (hasBlockingTask()) {
                TtsLog.error("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                STREAM_PLAY_BLOCKED
            } else {
                StreamController.start(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    fun appendStream(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasBlockingTask()) {
                TtsLog.error("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
                StreamController.discard(taskId)
            } else {
                StreamController.append(taskId, text)
            }
        }
    }

    fun finishStream(taskId: Int) {
        synchronized(stateLock) {
            if (hasBlockingTask()) {
                TtsLog.error("TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId")
            } else {
                StreamController.finish(taskId)
            }
        }
    }

    private fun hasBlockingTask(): Boolean {
        // Still blocking after completeNormalTask clears the id, as long as TtsPlayer reports
        // playing.
        return normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isPlaying()
    }
}
