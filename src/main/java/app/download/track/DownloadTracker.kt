/*
 * Builds tracking objects and parameter maps for download reporting, tagging each event with the
 * current download environment under "o_xenv". createTrack makes a Track set up as an offline SDK,
 * and reportIndicator and reportResult send through it with a fresh parameter map on every call.
 */
package app.download.track

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import track.Track
import trackconfig.TrackConfig

object DownloadTracker {

    /**
     * A null or empty pkgType leaves out "o_pkgtype", so the map then holds only "o_xenv".
     */
    fun buildCommonParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // The non-null assertion cannot throw because isEmpty is true for null.
            params["o_pkgtype"] = pkgType!!
        }
        params["o_xenv"] = DownloadMgr.getConfig().getEnvironment()
        return params
    }

    fun reportIndicator(track: Track, indicator: EngineItem.CommonIndicator) {
        val params = HashMap<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getEnvironment()
        track.trackIndicator(indicator, params)
    }

    /**
     * Each non-empty argument overrides its config field, while null or empty ones keep the
     * TrackConfig default.
     */
    fun createTrack(moduleName: String? = null, moduleVersion: String? = null, pageUrl: String? = null): Track {
        val trackConfig = TrackConfig()
        trackConfig.sdkType = "Offline"
        trackConfig.sdkVersion = "1.9.4"
        if (!TextUtils.isEmpty(moduleName)) {
            trackConfig.moduleName = moduleName
        }
        if (!TextUtils.isEmpty(moduleVersion)) {
            trackConfig.moduleVersion = moduleVersion
        }
        if (!TextUtils.isEmpty(pageUrl)) {
            trackConfig.pageUrl = pageUrl
        }
        return Track(trackConfig)
    }

    fun reportResult(
        track: Track,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        val params = HashMap<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getEnvironment()
        track.trackResult(indicator, success, errorMsg, errorCode, params)
    }

}
