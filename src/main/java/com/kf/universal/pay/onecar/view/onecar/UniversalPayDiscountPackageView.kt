package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card the payment page shows for a discount package offer.
 */
class UniversalPayDiscountPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICardView
