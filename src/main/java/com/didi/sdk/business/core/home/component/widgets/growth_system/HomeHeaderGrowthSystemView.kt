package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The growth-system part of the home header.
 */
class HomeHeaderGrowthSystemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Posted on the event bus when the growth-system data should be loaded again. */
    class GrowthRefreshEvent
}
