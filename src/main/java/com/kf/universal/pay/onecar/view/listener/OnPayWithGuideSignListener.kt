/*
 * Extends the payment-method click listener with callbacks for a tapped sign-guide item and for a
 * sign-guide request.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    fun onGuideItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    fun onSignGuide(@Nullable signGuideModel: SignGuideModel)
}
