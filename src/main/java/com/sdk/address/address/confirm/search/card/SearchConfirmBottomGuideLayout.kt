/*
 * Inflates the confirm card and fills it from an address lookup result. The pin's POI goes into
 * the name and address lines, and each nearby POI gets one tappable row. The expanded or collapsed
 * state only toggles the nearby list's visibility. Every real change of state is reported to the
 * state listener with a slide offset of 0 or 1 and the card height without the list. Row taps go
 * to the item click listener; this class only enables or disables the confirm button.
 */
package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

/**
 * The confirm card of the map search: the address at the pin, the POIs around it (folded while
 * the pin is dragged, or by a tap on the handle) and the confirm button.
 */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SearchCardItemHost {
    private val nameView: TextView
    private val addressView: TextView
    private val listView: LinearLayout
    private val confirmView: View
    private var stateListener: BottomCardStateChangeListener? = null
    private var itemClickListener: SearchCardItemHost.OnCardItemClickListener? = null
    /**
     * The card starts collapsed, so the first showCard that yields rows fires a change to
     * expanded.
     */
    private var state = STATE_COLLAPSED

    /** The POI the card shows, which the confirm button confirms; null before a card is shown. */
    var confirmAddress: RpcPoi? = null
        private set

    /** The height of the card without its POI list: what the map keeps clear for its best view. */
    val guideBestViewCardHeight: Int
        get() = height - (if (listView.visibility == View.VISIBLE) listView.height else 0)

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_card, this)
        nameView = findViewById(R.id.search_guide_card_name)
        addressView = findViewById(R.id.search_guide_card_address)
        listView = findViewById(R.id.search_guide_card_list)
        confirmView = findViewById(R.id.confirm_guide_destination)
        findViewById<View>(R.id.search_guide_card_handle).setOnClickListener {
            // The handle flips between the two states whether or not the list has rows.
            setState(if (state == STATE_EXPANDED) STATE_COLLAPSED else STATE_EXPANDED)
        }
    }

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener) {
        stateListener = listener
    }

    override fun setItemClickListener(listener: SearchCardItemHost.OnCardItemClickListener) {
        itemClickListener = listener
    }

    /** Shows [result]'s POI and the POIs around it; a dragged pin folds the list. */
    fun showCard(result: CommonAddressResult?, isDrag: Boolean) {
        val poi = result?.rpcPoi
        confirmAddress = poi
        nameView.text = poi?.base_info?.displayname
        addressView.text = poi?.base_info?.address
        listView.removeAllViews()
        result?.poiList?.forEach { item ->
            val row = LayoutInflater.from(context).inflate(R.layout.search_confirm_card_item, listView, false) as TextView
            row.text = item.base_info?.displayname
            row.setOnClickListener { itemClickListener?.onItemClick(item) }
            listView.addView(row)
        }
        // Example: three nearby POIs with no drag expand the card. The same result after a drag,
        // or a null result, leaves the card collapsed.
        setState(if (isDrag || listView.childCount == 0) STATE_COLLAPSED else STATE_EXPANDED)
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        confirmView.isClickable = clickableAndEnable
        confirmView.isEnabled = clickableAndEnable
    }

    /** Back to an empty, folded card. */
    fun reset() {
        confirmAddress = null
        nameView.text = null
        addressView.text = null
        listView.removeAllViews()
        setState(STATE_COLLAPSED)
    }

    private fun setState(newState: Int) {
        // Visibility is applied even when the state is unchanged, so a rebuilt list is shown or
        // hidden to match; the listeners hear only real changes.
        listView.visibility = if (newState == STATE_EXPANDED) View.VISIBLE else View.GONE
        if (newState == state) {
            return
        }
        val oldState = state
        state = newState
        // The offset passed here is only ever 0 or 1, never a value in between.
        stateListener?.onSlide(if (newState == STATE_EXPANDED) 1f else 0f)
        stateListener?.onStateChanged(oldState, newState, guideBestViewCardHeight)
    }

    interface BottomCardStateChangeListener {
        /** [offset] runs from 0 (folded) to 1 (unfolded). */
        fun onSlide(offset: Float)

        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
    }
}
