/*
 * Copies each finger-down event and, on the finger-up, pairs the two into a BroadOrderCheatModel
 * for the order last given to setOrderId.
 */
package com.didi.sdk.business.core.broadorder.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel

/**
 * A button text that notes the touch which pressed it, for the order set by [setOrderId].
 */
class BroadOrderCheatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var orderId: String? = null
    /**
     * Holds a copy rather than the event itself, since the system reuses the MotionEvent it passes
     * in; the copy is recycled when the next down replaces it.
     */
    private var down: MotionEvent? = null

    /** The last full touch (down then up) on this order; null before one. */
    var cheatModel: BroadOrderCheatModel? = null
        private set

    /** A new order drops the touch noted for the previous one. */
    fun setOrderId(orderId: String?) {
        this.orderId = orderId
        cheatModel = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down?.recycle()
                down = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_UP -> down?.let {
                // Set before super.onTouchEvent runs, so a click listener fired by this up already
                // finds the new model.
                cheatModel = BroadOrderCheatModel(orderId, it.x, it.y, it.eventTime, event.x, event.y, event.eventTime)
            }
        }
        // Always passes the event on, so pressing and clicking work as in a plain text view.
        return super.onTouchEvent(event)
    }
}
