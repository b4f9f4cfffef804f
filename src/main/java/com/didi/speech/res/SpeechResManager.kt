/*
 * Gives speech resources by type: setup initialises the preference store, then the download
 * manager, and calls prepare; each getter reads the stored record and requests a download for that
 * type when its file is missing.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import sdk.Logger2
import java.io.File

class SpeechResManager private constructor() {

    companion object {
        /**
         * Lazy singleton; the private constructor leaves this as the only instance.
         */
        val instance: SpeechResManager by lazy { SpeechResManager() }
    }

    lateinit var appContext : Context

    fun setup(context: Context) {
        // Keeps the application context so a passed Activity is not retained.
        appContext = context.applicationContext
        Logger2.enable(true)
        SpeechResSP.getInstance().init(context)
        Logger2.log("speech res init")
        SpeechResDownloadManager.getInstance().init(context)
        SpeechResDownloadManager.getInstance().prepare()
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true) : AssistantRes {
        val start = System.currentTimeMillis()
        val result = SpeechResSP.getInstance().getAssistantRes(resType)
        // The record is returned whether or not its file exists; with needDownload false nothing
        // is requested.
        if (!File(result.path).exists() && needDownload) {
            SpeechResDownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        Logger2.log("$resType: get assistant res cost:${(end - start)}")
        return result
    }

    fun getTTSRes(resType: String, needDownload: Boolean = true) : TTSRes {
        val start = System.currentTimeMillis()
        val result = SpeechResSP.getInstance().getTTSRes(resType)
        // Same rule as for assistant resources.
        if (!File(result.path).exists() && needDownload) {
            SpeechResDownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        Logger2.log("$resType: get tts res cost:${(end - start)}")
        return result
    }

}
