package com.didi.sdk.tools.utils

object TextUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
