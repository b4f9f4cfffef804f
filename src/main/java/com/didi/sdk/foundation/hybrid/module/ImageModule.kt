/*
 * Any failure along the way, from a missing key or a bad encoding to a failed write, lands in the
 * catch and becomes errno 1.
 */
package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import callback.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import java.io.File

/**
 * Saves an image a page hands over as base64 (a data URL or bare) under the key "image", into the
 * app's pictures folder; the callback gets {"errno": 0, "path": ...} or {"errno": 1, "errmsg": ...}.
 */
class ImageModule(private val hybridContainer: HybridContainer) {
    fun saveImage(params: JSONObject, callback: JsCallback?) {
        val result = JSONObject()
        try {
            val activity = hybridContainer.activity ?: throw IllegalStateException("no activity")
            val image = params.getString("image")
            // The text after the first "base64," is decoded; with no such marker the whole string
            // is decoded, so a bare base64 string works too.
            val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
            // Falls back to the app's internal files folder when external storage gives no folder.
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            dir.mkdirs()
            val file = File(dir, "image_${System.currentTimeMillis()}.png")
            file.writeBytes(bytes)
            result.put("errno", 0).put("path", file.absolutePath)
        } catch (e: Exception) {
            result.put("errno", 1).put("errmsg", e.message ?: e.toString())
        }
        callback?.onCallBack(result)
    }
}
