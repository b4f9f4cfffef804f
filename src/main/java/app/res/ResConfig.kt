/*
 * Reads one remote switch and its parameters to decide three things: whether speech resources are
 * downloaded, whether tracking is on, and which resources to fetch. The resource list comes from a
 * JSON parameter, with a built-in default used when the parameter is absent, and is parsed into
 * DownloadModel items. Each getter reads the switch again on every access, and no result is
 * cached.
 */
package app.res

import android.text.TextUtils
import android.util.Log

import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken

import sdk.ApolloSwitches
import sdk.JsonParser
import sdk.Logger2

import java.lang.reflect.Type

/**
 * Remote settings for downloading speech resources.
 */
object ResConfig {
  const val SPEECH_RES_CONFIG = "Android_detect_res_download"
  const val KEY_RES_LIST = "resList"
  const val KEY_ENABLE_TRACK = "resEnableTrack"
  val isDownloadEnabled: Boolean
    get() = ApolloSwitches.isSwitchOn(SPEECH_RES_CONFIG)

  /**
   * Tracking defaults to on, because a missing parameter yields 1, which passes the comparison.
   */
  val isTrackEnabled: Boolean
    get() = 1 == ApolloSwitches.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1)

  /**
   * Returns an empty list for empty input, a parse exception (which is logged) or a null parse
   * result, so callers never receive null.
   */
  private fun <T> parseResList(json: String, type: Type): List<T> {
    if (TextUtils.isEmpty(json)) {
      return ArrayList()
    }
    val resList = runCatching<List<T>?> { JsonParser.fromJson(json, type) }
    .onFailure { Logger2.error("config json error:" + Log.getStackTraceString(it)) }
    .getOrNull()
    return resList ?: ArrayList()
  }

  val resList: List<DownloadModel>
    get() {
      val json = ApolloSwitches.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, ResDefaults.defaultResList())
      // The anonymous TypeToken subclass keeps the full List<DownloadModel> type at runtime, which
      // generic erasure would otherwise drop.
      val type = object : TypeToken<List<DownloadModel>>() {}.type
      val resList = parseResList<DownloadModel>(json, type)
      Logger2.info("download res list:$resList")
      return resList
    }
}
