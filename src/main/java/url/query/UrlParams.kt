/*
 * Reads a URL's query string into two strings, one of decoded keys and one of decoded values. Each
 * string starts with "&" and each entry is followed by "&".
 */
package url.query

import android.text.TextUtils
import java.net.URLDecoder

// 解析url中的key\value
fun parseQuery(url: String): Array<String> {
    // Empty input gives two empty strings, while a URL with no query gives "&" and "&".
    if (TextUtils.isEmpty(url)) return arrayOf("", "")
    var keySB = StringBuilder("&")
    var valSB = StringBuilder("&")
    val index = url.indexOf("?")
    if (index >= 0 && url.length > (index + 1)) {
        val query = url.substring(index + 1)
        val keyValueList = query.split("&".toRegex())
        for (item in keyValueList) {
            val position = item.indexOf("=")
            // A pair with no "=" or nothing after it is skipped, so "a=" adds nothing. For
            // "x?a=1&b=%32" the result is "&a&b&" and "&1&2&".
            if (position >= 0 && item.length > (position + 1)) {
                try { // 获取 key
                    val key = item.substring(0, position)
                    val newKey = URLDecoder.decode(key, "UTF-8")
                    // A key is decoded apart from its value, so a key that is empty or fails to
                    // decode does not stop its value from being added.
                    if (!TextUtils.isEmpty(newKey)) {
                        keySB.append(newKey)
                        keySB.append("&")
                    }
                } catch (ignored: Throwable) {}
                try { // 获取 value
                    val value = item.substring(position + 1)
                    val newVal = URLDecoder.decode(value, "UTF-8")
                    if (!TextUtils.isEmpty(newVal)) {
                        valSB.append(newVal)
                        valSB.append("&")
                    }
                } catch (ignored: Throwable) {}
            }
        }
    }
    return arrayOf(keySB.toString(), valSB.toString())
}
