/*
 * Wraps OneKeyShare for three entry points: a mini-program share built from loose fields, a
 * pass-through to ShareLauncher, and a page share tagged with the current page name. The shared
 * ShareConfig view is set to DefaultShareView when this object first initializes. sharePage swaps
 * in PageShareView only around its own share call and then restores the default, so other shares
 * keep the default view. If that share call throws, the restore does not run and PageShareView
 * stays set.
 */
package share

import androidx.fragment.app.FragmentActivity
import callback.ShareCallbacks
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.PageShareView
import launcher.ShareLauncher
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.util.HashMap

/**
 * 分享工具类
 */
object ShareUtils {

    /**
     * Runs once on first access to ShareUtils, so the default view is in place before any share
     * method here runs.
     */
    init {
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 分享小程序
     */
    @JvmStatic
    fun shareMiniProgram(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallbacks.Callback?
    ) {
        val platforms = mutableListOf<SharePlatform>()
        platforms.add(platform)

        val shareInfo = ShareInfo().apply {
            this.title = title
            this.content = content
            this.url = url
            this.imageUrl = imageUrl
            this.platforms = platforms

            // The share is typed as miniApp only when extra is given; missing JSON keys become
            // empty strings through optString.
            extra?.let { json ->
                val extraMap = HashMap<String, String>()
                this.extra = extraMap
                extraMap["appId"] = json.optString("appId")
                extraMap["path"] = json.optString("path")
                extraMap["miniprogramType"] = json.optString("miniprogramType")
                this.type = "miniApp"
            }
        }
        com.didi.onekeyshare.OneKeyShare.share(activity, shareInfo, null, callback, null)
    }

    /**
     * 分享，支持分享回调
     */
    @JvmStatic
    @JvmOverloads
    fun shareWithCallback(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ShareCallbacks.Callback? = null
    ) {
        ShareLauncher.launch(activity, oneKeyShareInfo, callback)
    }

    /**
     * 分享全局页面
     *
     * @param shareInfo 可以获取share info 信息
     */
    @JvmStatic
    fun sharePage(
        activity: FragmentActivity?,
        shareInfo: ShareInfo
    ) {
        val pageName = BusinessTracker.instance().pageName(activity)
        val infoExtra = HashMap<String, String>()
        // Throws NullPointerException if the tracker returns no page name; any extra already on
        // shareInfo is replaced, not merged.
        infoExtra["page"] = pageName!!
        shareInfo.extra = infoExtra

        // 设置 PageShareView
        ShareConfig.getInstance().setShareView(PageShareView())

        // 分享
        com.didi.onekeyshare.OneKeyShare.share(activity, shareInfo, null, null, null)

        // 还原
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }
}
