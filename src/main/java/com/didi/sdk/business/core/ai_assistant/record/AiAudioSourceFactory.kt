/*
 * Reports whether any recording service can be used and wraps the provider's result in an
 * AudioSource. Any exception from an availability check counts as false.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import fallback.FallbackAudioService

/**
 * 创建 AI 助手音频源；主录音服务不可用时检查备用服务。
 */
class AiAudioSourceFactory {
    /**
     * The fallback check runs only when the primary service reports false or throws.
     */
    fun isAudioServiceAvailable() = runCatching { AudioRecordService.getInstance().isAvailable() }.getOrDefault(false) || isFallbackSourceAvailable()
    fun isFallbackSourceAvailable() = runCatching { FallbackAudioService.instance().isAvailable() }.getOrDefault(false)
    /**
     * Returns null when fromFactory yields null; otherwise wraps the provider's result.
     */
    fun createAudioSource(): AudioSource? = AudioSourceProvider.fromFactory(this)?.let { AudioSourceImpl(it) }
}
