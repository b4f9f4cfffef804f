package com.didi.sdk.tools.utils

/**
 * Text helpers: emptiness and filling the server's text templates.
 */
object TextUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /**
     * Fills the format specifiers of [text] (such as %1$s) with [args]. Text that is no valid
     * template for them is returned as it is; null gives "".
     */
    @JvmStatic
    fun formatText(text: String?, args: Array<out Any?>): String {
        if (text == null) return ""
        return runCatching { String.format(text, *args) }.getOrDefault(text)
    }

    /** Fills a template whose one argument is the app name. */
    @JvmStatic
    fun formatContent(content: String?, appName: String): String = formatText(content, arrayOf(appName))
}
