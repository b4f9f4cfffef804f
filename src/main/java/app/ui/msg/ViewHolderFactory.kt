/*
 * Declares an extension point that builds message view holders per view type and reports message
 * counts through a callback.
 */
package app.ui.msg

import android.view.ViewGroup
import uj.MsgCount

/**
 * 使用方需要自行实现的扩展点。
 */
interface ViewHolderFactory {

    interface MsgCountCallback {
        fun onCount(msgCount: MsgCount)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: MsgCountCallback): MsgViewHolder?

}
