/*
 * Fills a row with transit tags, inflating one tag view per ContentAndColor entry with its own
 * text, text color, fill, 1px border and underline color. setTransitList defers the work with post
 * so the row's width is known. It then clears the old tags and adds the new ones in list order
 * until the running width of the tags exceeds that width. A color string that fails to parse is
 * logged, and the inflated layout keeps its default styling for that part.
 */
package com.sdk.address.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.model.ContentAndColor

/**
 * 公交、地铁标签
 */
class TransitLinearLayout : LinearLayout {

    companion object {
        const val TAG = "TransitLinearLayout"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Posted so the view has been laid out before its width is read. The new tags replace the
     * existing ones.
     */
    fun setTransitList(transitList: ArrayList<ContentAndColor>) {
        // Each call posts its own clear-and-add, so calls made back to back run in order and the
        // last list is what remains shown.
        this.post {
            clearTransits()
            addTransitViews(this, transitList)
        }
    }

    //移除标签
    fun clearTransits() {
        removeAllViews()
    }

    private fun addTransitViews(
        root: TransitLinearLayout,
        transitList: ArrayList<ContentAndColor>
    ) {
        // This is read inside the posted block; if the view still has zero width, the first tag
        // with content already exceeds it and nothing is added.
        val rootWidth = root.width
        var realWidth = 0
        val size: Int = transitList.size
        for (i in 0 until size) {
            val transitTagLayout =
                LayoutInflater.from(root.context).inflate(R.layout.poi_one_address_transit, null, false) as RelativeLayout
            val transitTextView: TextView = transitTagLayout.findViewById(R.id.transit_name)
            val transitBackGroundView: RelativeLayout = transitTagLayout.findViewById(R.id.transit_layout)
            val transitUnderLine: DiDiBusUnderView = transitTagLayout.findViewById(R.id.under_line)
            transitTextView.text = transitList[i].content
            try {
                if (!TextUtils.isEmpty(transitList[i].contentColor)) {
                    transitTextView.setTextColor(Color.parseColor(transitList[i].contentColor))
                }
            } catch (e: Exception) {
                AddressUtils.log(
                    TAG,
                    "contentColor is unValid... ${transitList[i].contentColor}"
                )
            }
            // mutate gives this tag its own drawable state, so changing the fill or stroke doesn't
            // recolor other views built from the same background resource; the layout's background
            // must be a GradientDrawable for the cast to succeed.
            val background = transitBackGroundView.background.mutate() as GradientDrawable
            try {
                if (!TextUtils.isEmpty(transitList[i].backgroundColor)) {
                    background.setColor(Color.parseColor(transitList[i].backgroundColor))
                }
            } catch (e: Exception) {
                AddressUtils.log(
                    TAG,
                    "backgroundColor is unValid... ${transitList[i].backgroundColor}"
                )
            }
            try {
                if (!TextUtils.isEmpty(transitList[i].borderColor)) {
                    background.setStroke(
                        1,
                        Color.parseColor(transitList[i].borderColor)
                    )
                }
            } catch (e: Exception) {
                AddressUtils.log(
                    TAG,
                    "borderColor is unValid... ${transitList[i].borderColor}"
                )
            }
            try {
                if (!TextUtils.isEmpty(transitList[i].underLineColor)) {
                    transitUnderLine.setUnderColor(transitList[i].underLineColor)
                }
            } catch (e: Exception) {
                AddressUtils.log(
                    TAG,
                    "underLineColor is unValid... ${transitList[i].underLineColor}"
                )
            }
            // A tag with empty content is styled but never added, and it adds nothing to the
            // running width.
            if (!TextUtils.isEmpty(transitList[i].content)) {
                // Stop adding tags once they no longer fit into the layout width
                realWidth += (transitTextView.paint.measureText(transitList[i].content) +
                        transitTextView.paddingLeft + transitTextView.paddingRight + AddressUtils.dpToPx(root.getContext(), 4f)).toInt()
                // Each tag counts its text width plus left and right padding plus 4dp. In a 300px
                // row with tags of 120px each, the totals are 120 and 240, which fit, then 360,
                // which doesn't, so the third and every later tag are dropped even if a shorter
                // one follows.
                if (realWidth > rootWidth) {
                    break
                }
                root.addView(transitTagLayout)
            }
        }
    }
}
