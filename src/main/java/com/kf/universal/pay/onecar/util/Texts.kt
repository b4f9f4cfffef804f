/*
 * TextView setters that do nothing on a null receiver and differ only in how they treat blank
 * content, meaning null, empty or whitespace only. On blank content, setTextOrHide makes the view
 * invisible, setTextWithPredicate makes it gone, setTextIfNotEmpty leaves it as it is, and
 * setTextOrDefault shows the default.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setTextOrHide(content: CharSequence?) {
    if (this != null) {
        if (content.isNullOrBlank()) {
            // INVISIBLE keeps the layout space, unlike GONE in setTextWithPredicate; the previous
            // text is not cleared.
            visibility = View.INVISIBLE
        } else {
            setText(content)
            visibility = View.VISIBLE
        }
    }
}

/**
 * 设置TextView的Text
 * @return 不为空返回true，否则false表示为空，同时隐藏View
 */
fun TextView?.setTextWithPredicate(content: CharSequence?, predicate: ((tv: TextView, content: CharSequence) -> Boolean)? = null): Boolean {
    return when (this) {
        null -> false
        else -> when {
            content.isNullOrBlank() -> {
                visibility = View.GONE
                false
            }
            else -> {
                // A predicate returning true has set the text itself; otherwise setText runs.
                // Shown either way.
                if (predicate?.invoke(this, content) != true) setText(content)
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
fun TextView?.setTextIfNotEmpty(content: CharSequence?): Boolean {
    return when (this) {
        // A null view reports false, the same as blank content, so callers cannot tell the two
        // apart.
        null -> return false
        else -> when {
            // Blank input leaves both the old text and visibility untouched.
            content.isNullOrBlank() -> false
            else -> {
                setText(content)
                true
            }
        }
    }
}

fun TextView?.setTextOrDefault(content: CharSequence?, def: CharSequence) {
    if (this == null) return
    setText(
        when {
            // Example: "  " shows def. Visibility is never changed here, so a hidden view stays
            // hidden.
            content.isNullOrBlank() -> def
            else -> content
        }
    )
}
