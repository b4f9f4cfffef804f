/*
 * Plays a voice clip named by a URL, taking it from VoiceCache when present and downloading it
 * otherwise. Each clip is first offered to playVoiceListener through tryPlayLocal. If that
 * listener is absent or returns false, voiceListener is given the clip instead: onCachedVoice gets
 * the cache path, and onDownloaded gets the downloaded bytes. VoiceCache's downloading mark is
 * shared by all players and stops a URL from being fetched twice at once. setPlayVoiceListener
 * must be called before play for the local attempt and the error callbacks to happen.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class VoicePlayer @JvmOverloads constructor(
    private var voiceListener: VoiceListener? = null
) {

    private var playVoiceListener: PlayVoiceListener? = null

    @JvmOverloads
    fun play(
        msgId: String? = null,
        voiceUrl: String?,
        @TtsApi.Priority priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {
        // A null or empty URL is reported only through playVoiceListener.onError. With no such
        // listener set, the call silently does nothing.
        if (TextUtil.isEmpty(voiceUrl)) {
            playVoiceListener?.onError()
            return
        }

        // already being downloaded
        if (VoiceCache.getInstance().isDownloading(voiceUrl)) {
            // The request is dropped, not queued. The download already running reports only with
            // its own msgId, priority and extInfo.
            return
        }

        // if already cached , can be played.
        if (VoiceCache.getInstance().isCached(voiceUrl)) {
            // If playVoiceListener is null, the result is false, so voiceListener receives the
            // cached path instead.
            val isTTSPlaySuccess = playVoiceListener?.tryPlayLocal(
                voiceUrl, msgId,
                VoiceCache.getInstance().getPath(voiceUrl), priority, extInfo
            ) ?: false
            if (isTTSPlaySuccess) {
                return
            }
            voiceListener?.onCachedVoice(
                voiceUrl, msgId, VoiceCache.getInstance().getPath(voiceUrl), priority, extInfo
            )
            return
        }

        // The URL is marked before the request starts, so a repeat play call for it returns at the
        // isDownloading check.
        VoiceCache.getInstance().markDownloading(voiceUrl, 1)
        // download the voice file, and try to play locally.
        VoiceDownloader().download(
            object : NetRequestCallback<ByteArray>() {
                override fun onReceiveResponse(key: String?, response: ByteArray?) {
                    VoiceCache.getInstance().save(key, response, isMemoryCache)

                    VoiceCache.getInstance().clearDownloading(key)

                    // The bytes are saved first, and then VoiceCache is asked whether the key
                    // failed. For a failed key, neither listener hears anything.
                    if (!VoiceCache.getInstance().isFailed(key)) {
                        val isTTSPlaySuccess = playVoiceListener?.tryPlayLocal(
                            key, msgId, response, priority, extInfo
                        ) ?: false
                        if (!isTTSPlaySuccess) {
                            // The listener is read when the response arrives, so a listener set
                            // after play still receives it.
                            getVoiceListener()?.onDownloaded(key, msgId, response, priority, extInfo)
                        }
                    }

                    VoiceCache.getInstance().clearDownloading(key)
                }

                // A download error reaches only playVoiceListener, not voiceListener. The mark is
                // cleared so that a later play call tries the download again.
                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    VoiceCache.getInstance().clearDownloading(voiceUrl)
                    playVoiceListener?.onError()
                }
            }, voiceUrl!!
        )
    }

    fun setVoiceListener(listener: VoiceListener?) {
        voiceListener = listener
    }

    fun getVoiceListener(): VoiceListener? {
        return voiceListener
    }

    /**
     * The parameter is non-null, so once a listener is set it can be replaced but not cleared.
     */
    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.playVoiceListener = playVoiceListener
    }

}
