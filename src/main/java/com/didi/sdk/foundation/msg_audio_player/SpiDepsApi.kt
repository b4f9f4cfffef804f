/*
 * Static entry points that forward TTS playback, stop requests and environment lookups to shared
 * service singletons. playVoice and playMapVoice pass the same arguments to ttsService.play and
 * return its int result unchanged, so the two differ only in name. Callers need no instance of
 * this class.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.ReqEnv
import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.business.api.TtsService

class SpiDepsApi {
    companion object {
        /**
         * Both singletons are fetched on first use and then reused by every later call in the
         * process.
         */
        private val ttsService: TtsService by lazy { TtsService.getInstance() }
        private val reqEnv: ReqEnv by lazy { ReqEnv.getInstance() }

        @JvmStatic
        fun playVoice(
            voiceData: ByteArray,
            @TtsApi.Priority priority: Int,
            listener: TtsApi.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun stopVoice(taskId: Int) {
            // Unlike the play methods, this call looks up TtsService again instead of using the
            // cached field.
            TtsService.getInstance().stop(taskId)
        }

        /**
         * 调用 TTS 播放方法
         */
        @JvmStatic
        fun playMapVoice(
            voiceData: ByteArray,
            @TtsApi.Priority priority: Int,
            listener: TtsApi.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        /**
         * 获取请求环境信息
         */
        @JvmStatic
        fun getReqEnvInfo() = reqEnv.getEnvInfo()
    }
}
