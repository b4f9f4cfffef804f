package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card the payment page shows for a member card offer.
 */
class UniversalPayMemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICardView
