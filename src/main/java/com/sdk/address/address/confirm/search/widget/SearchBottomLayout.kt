/*
 * Wraps a SearchConfirmBottomGuideLayout inflated from search_bottom_layout and forwards its
 * events to a single OnDestinationBottomLayoutListener. The init block connects four card events
 * to that listener: slide offsets, state changes, taps on the confirm button and taps on card
 * items. Each handler reads the listener field when the event fires, so the listener can be set or
 * replaced after construction, and events that arrive while it is null are dropped. Callers drive
 * the card through showGuideCard, hideGuideCard, reset and the confirm-button toggle, and read its
 * heights for layout.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchCardItemHost
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var mPoiSelectParam: PoiSelectParam<*, *>? = null
    private var mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        // The lookup has to come after the inflate, because the child view only exists once the
        // layout has been inflated into this view.
        mBottomGuideConfirmCard =
            findViewById(R.id.search_guide_confirm_layout)

        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object :
            SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onSlide(offset: Float) {
                mOnDestinationBottomLayoutListener?.onSlide(offset)
            }

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                mOnDestinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }
        })
        // The listener sits on a child found inside the card and sends the card's confirmAddress
        // as it stands at tap time.
        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            mOnDestinationBottomLayoutListener
                ?.onPoiSelected(mBottomGuideConfirmCard.confirmAddress)
        }
        mBottomGuideConfirmCard.setItemClickListener(object : SearchCardItemHost.OnCardItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                mOnDestinationBottomLayoutListener?.onItemClick(poi)
            }
        })
    }

    /**
     * Only the card is hidden and this layout keeps its own visibility, whereas showGuideCard
     * makes both visible.
     */
    fun hideGuideCard() {
        mBottomGuideConfirmCard.visibility = GONE
    }

    fun showGuideCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = VISIBLE
        mBottomGuideConfirmCard.visibility = VISIBLE
        mBottomGuideConfirmCard.showCard(commonAddressResult, isDrag)
        // Because this runs after showCard, the confirm button is enabled every time the card is
        // shown, whatever earlier calls set.
        setConfirmButtonClickableAndEnable(true)
    }

    fun getConfirmCardHeight(): Int {
        // Height comes from the card's current layout bounds, so top 400 and bottom 1000 give 600,
        // and both are 0 before the card has been laid out.
        return mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top
    }

    fun getGuideBestViewCardHeight(): Int {
        return mBottomGuideConfirmCard.guideBestViewCardHeight
    }

    /** Empties the card, as before it was first shown. */
    fun reset() {
        mBottomGuideConfirmCard.reset()
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.mPoiSelectParam = poiSelectParam
    }

    fun setOnDestinationBottomLayoutListener(listener: OnDestinationBottomLayoutListener?) {
        // Passing null detaches the listener, and all forwarded events are then ignored.
        this.mOnDestinationBottomLayoutListener = listener
    }

    interface OnDestinationBottomLayoutListener {
        /**
         * 滑动导引卡片
         */
        fun onSlide(offset: Float)

        /**
         * 选择POI点
         */
        fun onPoiSelected(poi: RpcPoi?)

        /**
         * 导引卡片状态变化
         * @param oldState 旧状态
         * @param newState 新状态
         * @param cardHeight 卡片高度
         */
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        /**
         * Receives the POI of a tapped card item, which may be null.
         */
        fun onItemClick(poi: RpcPoi?)
    }
}
