/*
 * Shows a web page in a popup that slides up from below the screen, and swaps to an empty view
 * with its own close button when loading fails. newInstance puts the URL into the arguments, and
 * onCreate reads it back. onViewCreated binds the views, parks the web layout off-screen, records
 * the online state, registers with WebViewManager and then starts the slide-in animation. Every
 * close path, whether one of three close views or an incoming intent, runs through
 * closeAndRefreshGrowth.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.api.WebViewEvents
import com.didi.sdk.business.api.WebViewManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.PopupManager
import com.didi.sdk.foundation.hybrid.view.HybridPageFragment

import org.greenrobot.eventbus.EventBus

class HomePopupWebViewThreeFourthsFragment : HybridPageFragment(), WebViewEvents.Listener {

    private lateinit var layoutWebView: ConstraintLayout
    private lateinit var layoutEmptyView: ConstraintLayout
    private lateinit var ivClose: ImageView
    private var displayUrl: String? = null
    /**
     * Captured in onViewCreated; onOnlineStateChanged compares later states against this snapshot.
     */
    private var isOnline: Boolean = false
    /**
     * Computed once, on first use, from the system display metrics in pixels; it is the off-screen
     * start offset for the web layout.
     */
    private val screenHeight by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onOnlineStateChanged(state: Int) {
        // Reload the page when the online state no longer matches the one seen at creation
        if (state == 1 && isOnline != OnlineStateBusinessService.getInstance().isOnline()) {
            webView?.reload()
        }
    }

    override fun onLoadError(url: String?, errorCode: Int, description: String?) {
        super.onLoadError(url, errorCode, description)
        // A failed load hides the web layout and shows the empty view, so the user can still close
        // the popup.
        showEmptyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "webview_url" argument, the elvis return leaves onCreate early and displayUrl
        // stays null.
        displayUrl = arguments?.getString("webview_url") ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hh_home_fragment_popup_h5_three_fourths, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        layoutWebView = view.findViewById(R.id.layout_web_view)
        layoutEmptyView = view.findViewById(R.id.layout_empty_view)
        ivClose = view.findViewById(R.id.iv_close)
        val ivEmptyClose = view.findViewById<ImageView>(R.id.iv_empty_close)
        val closeView = view.findViewById<View>(R.id.close_view)
        
        // 初始时WebView隐藏在屏幕下方
        layoutWebView.visibility = View.INVISIBLE
        layoutEmptyView.visibility = View.GONE
        // Matches the animator's start value so there is no jump: for a 2000px screen, the layout
        // sits at translationY 2000 until the animation runs.
        layoutWebView.translationY = screenHeight.toFloat()
        
        webView?.let {
            it.setNeedShowProgressBar(false)
            it.setBackgroundColor(Color.TRANSPARENT)
            it.background?.alpha = 0
        }

        ivEmptyClose.setOnClickListener {
            closeAndRefreshGrowth()
        }

        ivClose.setOnClickListener {
            closeAndRefreshGrowth()
        }
        
        closeView.setOnClickListener {
            closeAndRefreshGrowth()
        }

        // Recorded before registering the listener, so the first callback already has a baseline
        // to compare against.
        isOnline = OnlineStateBusinessService.getInstance().isOnline()
        WebViewManager.getInstance().addListener(this)
        
        showWebViewWithAnimation()
    }

    override fun onDestroyView() {
        // closeAndRefreshGrowth also removes this listener, so after a close the removal here
        // happens a second time.
        WebViewManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onIntentReceived(intent: Intent?) {
        closeAndRefreshGrowth()
    }

    private fun closeAndRefreshGrowth() {
        // Dismisses through PopupManager, stops web callbacks, then posts GrowthRefreshEvent so
        // subscribers of that event can refresh.
        PopupManager.getInstance().dismiss(this)
        WebViewManager.getInstance().removeListener(this)
        EventBus.getDefault().post(HomeHeaderGrowthSystemView.GrowthRefreshEvent())
    }

    fun showEmptyView() {
        layoutEmptyView.visibility = View.VISIBLE
        layoutWebView.visibility = View.GONE
    }
    
    private fun showWebViewWithAnimation() {
        // 隐藏空视图
        layoutEmptyView.visibility = View.GONE
        layoutWebView.visibility = View.VISIBLE
        // Runs from screenHeight to 0. OvershootInterpolator(0.7f) pushes the fraction past 1
        // before settling, so on a 2000px screen a fraction of 1.05 gives -100. The layout briefly
        // rises above its resting spot.
        val animator = ValueAnimator.ofFloat(screenHeight.toFloat(), 0f)
        animator.duration = 500 // 动画持续时间
        animator.interpolator = OvershootInterpolator(0.7f)
        animator.addUpdateListener { animation ->
            layoutWebView.translationY = animation.animatedValue as Float
        }
        
        animator.start()
    }

    /**
     * Declared on an instance rather than a companion. It builds a fresh fragment whose arguments
     * turn off the title bar and go-back flags and store the URL under the key onCreate reads.
     */
    fun newInstance(url: String): HomePopupWebViewThreeFourthsFragment = HomePopupWebViewThreeFourthsFragment().apply {
        arguments = Bundle().apply {
            putBoolean("webview_has_title_bar", false)
            putBoolean("webview_has_go_back", false)
            putString("webview_url", url)
        }
    }
}
