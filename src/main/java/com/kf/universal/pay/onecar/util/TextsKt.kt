@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setTextOrHide(str: CharSequence?) {
    if (this != null) {
        if (str.isNullOrBlank()) {
            // INVISIBLE keeps the layout space, unlike GONE in setTextWithPredicate; the previous
            // text is not cleared.
            visibility = View.INVISIBLE
        } else {
            setText(str)
            visibility = View.VISIBLE
        }
    }
}

/**
 * 设置TextView的Text
 * @return 不为空返回true，否则false表示为空，同时隐藏View
 */
fun TextView?.setTextWithPredicate(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null): Boolean {
    return when (this) {
        null -> false
        else -> when {
            str.isNullOrBlank() -> {
                visibility = View.GONE
                false
            }
            else -> {
                // A predicate returning true has set the text itself; otherwise setText runs.
                // Shown either way.
                if (predicate?.invoke(this, str) != true) setText(str)
                visibility = View.VISIBLE
                true
            }
        }
    }
}

/**
 * 设置TextView内文本
 * @return 不为空则设置返回true，否则返回false
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    return when (this) {
        null -> return false
        else -> when {
            // Blank input leaves both the old text and visibility untouched.
            str.isNullOrBlank() -> false
            else -> {
                setText(str)
                true
            }
        }
    }
}

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) return
    setText(
        when {
            str.isNullOrBlank() -> def
            else -> str
        }
    )
}
