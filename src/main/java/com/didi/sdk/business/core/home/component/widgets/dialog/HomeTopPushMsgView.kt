/*
 * Shows a message bubble at the top of the home screen from a HomeCenterDialogModel. bindData
 * fills the title, subtitle, icon and a rounded background, then plays the enter animation,
 * reports exposure and schedules autoDismissRunnable. If the view is still visible when the delay
 * ends, the runnable plays the exit animation, and its listener sets the view GONE. A click tracks
 * the title and, when a jump URL exists, reports the jump and hides the view at once. Detaching
 * clears the animations, the pending runnable and the exit listener.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.JumpReporter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.foundation.tools.AppUtils
import com.didi.sdk.foundation.tools.buildGradientBackground
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.math.min

/**
 * 首页自定义顶部气泡
 */
class HomeTopPushMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.ImageLoadCallback {

    private val iconView: NetImageView
    private val titleView: KfTextView
    private val subTitleView: KfTextView

    /**
     * Holds the last bound model. It is null until bindData runs, so onClick does nothing before
     * then.
     */
    private var dialogData: HomeCenterDialogModel? = null
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null

    companion object {
        const val MAX_SHOW_TIME_SECOND = 5
        private const val cornerRadius = 12f
    }

    init {
        // The layout is inflated with attachToRoot set to true, so its children become children of
        // this RelativeLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.hh_home_top_push_msg_view, this, true)
        iconView = findViewById(R.id.iv_invite_icon)
        titleView = findViewById(R.id.tv_invite_title)
        subTitleView = findViewById(R.id.tv_invite_sub_title)

        // Both animations are loaded once here and reused on every bind and dismissal.
        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)

        setOnClickListener(this)
    }

    private fun setViewVisible(visibilityValue: Int) {
        visibility = visibilityValue
    }

    /**
     * When loading fails with no drawable, this shows the app icon and returns true. When a
     * drawable is given, it sets nothing and returns false.
     */
    override fun onLoadFailed(drawable: Drawable?): Boolean {
        if (drawable == null) {
            iconView.setImageResource(AppUtils.getAppIconId())
            return true
        }
        return false
    }

    /**
     * 曝光上报
     */
    fun trackExposure(){
        if (!TextUtil.isEmpty(dialogData?.exposureUrl)){
            ExposureReporter.getInstance().reportExposure(dialogData?.exposureUrl, 1)
        }
    }

    /**
     * Shows the app icon as a placeholder while the URL loads.
     */
    override fun onLoadStart(): Boolean {
        iconView.setImageResource(AppUtils.getAppIconId())
        return true
    }

    // 动画监听器
    private val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            setViewVisible(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * 绑定数据
     */
    fun bindData(data: HomeCenterDialogModel) {
        // Cancels any dismissal still pending from an earlier bind, so a quick second bind gets
        // its own full show time instead of being hidden by the old timer.
        removeCallbacks(autoDismissRunnable)
        dialogData = data
        // 设置标题样式
        titleView.text = data.title
        titleView.setTextColor(parseColor(data.titleColor, R.color.color_000000))

        subTitleView.text = data.subTitle
        subTitleView.setTextColor(parseColor(data.titleColor, R.color.color_000000))

        // 设置图标
        if (TextUtil.isEmpty(data.iconUrl)) {
            iconView.loadLocal(AppUtils.getAppIconId())
        } else {
            iconView.loadUrl(data.iconUrl, 0, 0, false, this)
        }
        // 设置背景
        // The same color is passed as both gradient ends, so the background is a single color with
        // 12dp on every corner.
        background = GradientDrawable().buildGradientBackground(
            parseColor(data.backgroundColor, R.color.color_white),
            parseColor(data.backgroundColor, R.color.color_white),
            GradientDrawable.Orientation.LEFT_RIGHT,
            cornerRadius.dpToPx(),
            cornerRadius.dpToPx(),
            cornerRadius.dpToPx(),
            cornerRadius.dpToPx()
        )

        // 显示气泡并设置自动消失
        var showSec = data.showSeconds ?: MAX_SHOW_TIME_SECOND
        // The shown time is capped at MAX_SHOW_TIME_SECOND, and a null showSeconds uses it, so 8
        // gives 5 and 3 gives 3.
        showSec = min(showSec, MAX_SHOW_TIME_SECOND)

        // The seconds are multiplied by a Long factor, so 5 becomes 5000 ms.
        postDelayed(autoDismissRunnable, showSec * 1000L)
        startAnimation(showAnim)
        trackExposure()
    }

    /** 自动消失逻辑*/
    private val autoDismissRunnable = Runnable {
        // Skips the exit animation when the view is already hidden, for example after a click that
        // followed the jump URL.
        if (visibility == View.VISIBLE) {
            // The listener is attached here on each dismissal because onDetachedFromWindow removes
            // it.
            hideAnim?.setAnimationListener(animationListener)
            startAnimation(hideAnim)
        }
    }

    override fun onClick(v: View?) {
        dialogData?.let {
            HomeTracker.trackMsgPushClick(it.title)
            if (!TextUtil.isEmpty(it.jumpUrl)) {
                // A null jumpType is sent as 0.
                JumpReporter.getInstance().reportJump(it.jumpUrl, it.jumpType ?: 0, "")
                // The view is hidden at once, without the exit animation. The pending runnable
                // then finds it not visible and does nothing.
                setViewVisible(View.GONE)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画
        clearAnimation()
        // 移除自动隐藏回调
        removeCallbacks(autoDismissRunnable)
        // 取消动画
        showAnim?.cancel()
        hideAnim?.cancel()
        // Dropping the listener stops the exit animation from changing visibility after detach.
        hideAnim?.setAnimationListener(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }
}
