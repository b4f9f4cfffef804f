/*
 * Static helpers that copy a JSON object with one added pair, or serialize one while passing null
 * through.
 */
package hybrid.util

import org.json.JSONObject

/**
 * Copies a JSONObject and adds one extra key-value pair to the copy
 */
class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(src: JSONObject?, extra: Pair<String, Any?>): JSONObject? {
            // Any exception thrown inside makes copyFrom return null rather than propagate it.
            return runCatching {
                val copy = JSONObject()
                src?.keys()?.forEach {
                    copy.put(it, src.opt(it))
                }
                // Put after the loop, so it replaces any source key with the same name.
                copy.put(extra.first, extra.second)
                copy
            }.getOrNull()
        }

        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            return json?.toString()
        }
    }
}
