/*
 * Builds one fee or deduction row of the payment page. `init` inflates the layout into this
 * vertical `LinearLayout` and caches its five child views. Callers then drive the row through
 * `bind`, `setCheckboxSelected`, `setCheckboxOnClickListener` and `setCardView`. The row keeps no
 * data of its own: all of its state lives in the child views' text, visibility, selection and
 * listeners. `bind` sets both icons' visibility every time, but only `setCardView` and `reset`
 * touch the card container.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R

/**
 * A fee or deduction row of the payment page: name and amount, a deduction checkbox or an arrow to
 * the deduction's page, and the card view attached to the row's channel.
 */
class UniversalTopAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val nameView: TextView
    private val valueView: TextView
    private val checkboxView: ImageView
    private val arrowView: ImageView
    private val cardContainer: FrameLayout

    init {
        orientation = VERTICAL
        // With `attachToRoot` true, the layout's children are added straight into this row. That
        // is why the `findViewById` calls below find them, and why they must run after the
        // inflate.
        LayoutInflater.from(context).inflate(R.layout.universal_top_area_view, this, true)
        nameView = findViewById(R.id.tv_fee_name)
        valueView = findViewById(R.id.tv_fee_value)
        checkboxView = findViewById(R.id.iv_deduction_checkbox)
        arrowView = findViewById(R.id.iv_deduction_arrow)
        cardContainer = findViewById(R.id.fl_card_container)
    }

    /**
     * Shows [item]. The arrow shows when [isShowDeductionArrow]; otherwise its room is kept when
     * [isHasDeductionArrow], and the checkbox shows if the item has one.
     */
    fun bind(item: UniversalViewModel.TotalFeeItem, isShowDeductionArrow: Boolean, isHasDeductionArrow: Boolean) {
        nameView.text = item.name
        valueView.text = item.value
        // Example: show false with has true gives `INVISIBLE`, so the arrow keeps its room in the
        // layout without being drawn. Both false gives `GONE`, and the room collapses.
        arrowView.visibility = when {
            isShowDeductionArrow -> View.VISIBLE
            isHasDeductionArrow -> View.INVISIBLE
            else -> View.GONE
        }
        // A shown arrow and the checkbox never appear together: with `isShowDeductionArrow` true
        // the checkbox is `GONE` even if the item asks for it.
        checkboxView.visibility =
            if (!isShowDeductionArrow && item.isShowDeductionCheckbox) View.VISIBLE else View.GONE
    }

    fun setCheckboxSelected(selected: Boolean) {
        // Only the selected state changes here. Visibility is left to `bind`, so selecting a
        // hidden checkbox shows nothing.
        checkboxView.isSelected = selected
    }

    /** Called on a tap of the checkbox or of the arrow. */
    fun setCheckboxOnClickListener(listener: OnClickListener?) {
        // The same listener goes on both icons, so it can tell which one was tapped only from the
        // `View` it receives.
        checkboxView.setOnClickListener(listener)
        arrowView.setOnClickListener(listener)
    }

    /** Attaches [cardView] under the row; null attaches none. */
    fun setCardView(cardView: View?) {
        // The old card is removed first, so a null argument leaves the container empty. Its
        // visibility is not changed on the null path and stays as `reset` or an earlier call left
        // it.
        cardContainer.removeAllViews()
        if (cardView == null) return
        (cardView.parent as? ViewGroup)?.removeView(cardView)
        // By this point the card has been taken off any former parent, because `addView` throws
        // for a view that already has one. This lets one card view move from row to row.
        cardContainer.addView(cardView)
        cardContainer.visibility = View.VISIBLE
    }

    /** Drops the card view and hides the checkbox and arrow, before the row is bound again. */
    fun reset() {
        cardContainer.removeAllViews()
        // `GONE` here, with only `setCardView` turning it `VISIBLE`, keeps an empty container from
        // taking space in the row.
        cardContainer.visibility = View.GONE
        checkboxView.visibility = View.GONE
        arrowView.visibility = View.GONE
    }
}
