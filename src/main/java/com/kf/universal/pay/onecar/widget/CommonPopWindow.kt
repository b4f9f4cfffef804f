package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

/**
 * 普通弹窗
 * Abstract Base Class for CommonPopWindow
 */
abstract class CommonPopWindow(val context: Context) {

    protected var popupWindow: PopupWindow? = null

    @set:JvmName("assignCloseListener")
    protected var closeListener: (() -> Unit)? = null

    @SuppressLint("InflateParams")
    val view: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun formatTipsText(text: String): CharSequence

    fun setTipsText(text: String) {
        // The layout must contain pay_tips_text, or this line throws.
        view.findViewById<TextView>(R.id.pay_tips_text).setText(formatTipsText(text))
    }

    fun setCloseListener(listener: () -> Unit) {
        this.closeListener = listener
    }

    fun setViewVisible(isShow: Boolean) {
        view.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * 弹窗的显示方法，已在显示时直接返回当前弹窗
     *
     * @param anchor
     */
    fun showPopupWindow(anchor: View): PopupWindow {
        // A window already showing is returned unchanged; offsets and touch settings are read only
        // when a new window is built.
        if (this.popupWindow != null && popupWindow!!.isShowing) {
            return popupWindow!!
        }

        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 如果不设置透明背景,无论是点击空白还是Back,都无法dismiss window
        window.setBackgroundDrawable(ColorDrawable())
        window.setOutsideTouchable(isOutSideTouchable())
        window.setTouchable(true)
        window.setFocusable(false)
        //显示
        window.showAsDropDown(anchor, xOffset(anchor), yOffset(anchor))

        this.popupWindow = window
        return window
    }

    fun dismissPopupWindow() {
        // The reference is cleared only here; after dismiss() it stays set, but isShowing is
        // false, so the next show builds a fresh window.
        if (this.popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    abstract fun isOutSideTouchable(): Boolean

    abstract fun xOffset(anchor: View): Int

    abstract fun yOffset(anchor: View): Int

}
