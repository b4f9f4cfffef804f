/*
 * Sends messages to applog.Log at debug, info, warn or error level under one prefixed tag, filling
 * {} placeholders and appending exceptions to the text.
 */
package logging

import applog.Log
import java.util.Date

class TaggedLogger(private var logTag: String) : Logger2 {

    override fun debug(message: String) {
        Log.d(logTag, message)
    }

    companion object {
        @JvmStatic
        fun create(tag: String): TaggedLogger = TaggedLogger(tag)
    }

    /**
     * Runs after the constructor stores the tag, so every log call uses the prefixed tag.
     */
    init {
        logTag = "视频缓存-$logTag"
    }
    override fun error(message: String) {
        Log.e(logTag,message)
    }
    override fun logError(message: String, throwable: java.lang.Exception) {
        Log.e(logTag, "$message Exception:$throwable")
    }
    override fun logException(message: String, throwable: Exception) {
        // Logs at warning level, unlike logError.
        Log.w(logTag,"$message Exception:$throwable")
    }

    override fun warn(message: String) {
        Log.w(logTag,message)
    }
    override fun logThrowable(message: String, throwable: Throwable) {
        Log.e(logTag, "$message Throwable:$throwable")
    }
    /**
     * Replaces every {}: "a {} {}" with "x" gives "a x x".
     */
    override fun logWithArg(prefix: String, arg: String) {
        Log.w(
            logTag,prefix.replace("{}", arg)
        )
    }
    override fun logWithDate(prefix: String, date: Date, url: String) {
        // The first {} gets the date, and any later {} gets the url.
        var logMessage = prefix.replaceFirst("{}", date.toString())
        logMessage = logMessage.replace("{}", url)
        Log.w(logTag, logMessage)
    }

    override fun info(message: String) {
        Log.i(logTag,message)
    }
}
