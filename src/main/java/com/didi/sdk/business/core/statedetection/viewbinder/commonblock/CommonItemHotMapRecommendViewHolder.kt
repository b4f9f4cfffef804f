/*
 * Binds hot-map recommendation entries into a multitype RecyclerView list. Each row shows a
 * location name, distance text, up to three colored labels, an optional recommendation strip and a
 * navigation button. onCreateViewHolder inflates the row binding once per holder, and
 * onBindViewHolder fills it from an item, passing the labels to bindLabels and the strip's help
 * bubble to showBubble. Because holders are recycled, each bind sets visibility for both the
 * present and the absent case, so no state carries over from an earlier item.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import bm.ItemCommonHotMapRecommendBinding
import bm.ItemHotMapLabelBinding

import cm.StateTracker

import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.colorOf
import com.didi.sdk.foundation.tools.createGradientBackground
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop

import ej.MapNavigator

import me.drakeet.multitype.ItemViewBinder

class CommonItemHotMapRecommendViewHolder(
    private val context: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.Data.Item, CommonItemHotMapRecommendViewHolder.ViewHolder>() {


    /**
     * Also records an exposure at the end of every bind, so the same item is tracked again each
     * time its row is rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.Data.Item) {

        holder.binding.apply {
            // The NavInfo is built at bind time and captured by the navigate click listener below,
            // so a tap uses this item's coordinates and name.
            val navInfo = MapServiceProvider.NavInfo(item.lat, item.lng, item.locationName)
            locationTv.text = item.locationName
            tvDistanceDesc.text = item.distanceDesc

            // A null label list becomes empty, which makes bindLabels hide the label container.
            bindLabels(llLabels, item.labels.orEmpty())

            val recommend = item.recommend
            if (recommend != null) {
                llRecommend.visibility = View.VISIBLE
                val bgColor = colorOf(recommend.bgColor, R.color.color_FFF4EB)
                val radius = dimenPx(R.dimen._10_dp).toFloat()
                // The same color at both ends gives a solid fill, and the same radius is used for
                // all four corners.
                llRecommend.background = GradientDrawable().createGradientBackground(
                    bgColor,
                    bgColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    radius,
                    radius,
                    radius,
                    radius
                )
                ivRfIcon.loadUrl(recommend.iconUrl)
                tvRfText.text = recommend.text
                tvRfText.setTextColor(
                    colorOf(
                        recommend.textColor,
                        R.color.color_FB6C02
                    )
                )

                tvRfHighlightText.text = recommend.highlightText
                tvRfHighlightText.setTextColor(
                    colorOf(
                        recommend.highlightColor,
                        R.color.color_FB6C02
                    )
                )
                // The guide icon appears only when there is bubble text to show; when it is
                // hidden, any listener left from an earlier bind stays on a view that cannot be
                // tapped.
                if (!recommend.bubbleText.isNullOrEmpty()) {
                    ivRfGuideIcon.visibility = View.VISIBLE
                    ivRfGuideIcon.loadUrl(recommend.guideIconUrl)
                    ivRfGuideIcon.setOnClickListener {
                        showBubble(recommend.bubbleText, ivRfGuideIcon)
                    }
                } else {
                    ivRfGuideIcon.visibility = View.GONE
                }
            } else {
                llRecommend.visibility = View.GONE
            }

            tvNaviBtn.setOnClickListener {
                // If the context is not a FragmentActivity, the safe cast passes null to navigate.
                MapNavigator.getInstance().navigate(context as? FragmentActivity, navInfo)
                StateTracker.trackNavClick(item)
            }

            if (item.showLine) {
                line.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the divider's space, so rows with and without a
                // line have the same height.
                line.visibility = View.INVISIBLE
            }
            StateTracker.trackExpose(item)
        }
    }

    /**
     * Reads the anchor's on-screen position and passes its x coordinate to show, together with a
     * fixed vertical offset from a dimension resource.
     */
    private fun showBubble(bubbleText: String, anchorView: View) {
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        GuidePop.Builder()
            .setText(bubbleText)
            .setFocusable(true)
            .setWidth(dimenPx(R.dimen._198_dp))
            .setOutsideTouchable(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setOffsetY(0)
            .build(anchorView.context)
            .show(anchorView, 0, dimenPx(R.dimen.__6_dp), location[0])
    }

    private fun bindLabels(
        parent: LinearLayout,
        recommendLabels: List<StateDetectHotMapRecommendResponse.Data.Item.Label>
    ) {
        // Clearing first stops labels from an earlier item from piling up in a recycled row.
        parent.removeAllViews()
        if (recommendLabels.isNullOrEmpty()) {
            parent.visibility = View.GONE
            return
        }

        parent.visibility = View.VISIBLE
        recommendLabels.forEachIndexed outer@{ index, label ->
            // Only the first three labels are shown
            if (index > 2) {
                // This return only skips the current label, and the loop still visits the rest.
                // For example, with five labels, indices 0 to 2 are added and indices 3 and 4 are
                // passed over.
                return@outer
            }
            val labelText = ItemHotMapLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
            labelText.text = label.text
            labelText.setTextColor(colorOf(label.textColor, R.color.color_666666))
            val bgColor = colorOf(label.bgColor, R.color.color_14666666)
            val radius = dimenPx(R.dimen._10_dp).toFloat()
            labelText.background = GradientDrawable().createGradientBackground(
                bgColor,
                bgColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                radius,
                radius,
                radius
            )
            // Inflating with the parent and attachToRoot false gives the label layout params
            // generated by that parent. If the cast fails, the margin is skipped.
            val params = labelText.layoutParams as? ViewGroup.MarginLayoutParams
            // Only labels after the first get a left margin, so the spacing falls between labels
            // and the first one sits flush.
            if (index > 0) {
                params?.leftMargin = dimenPx(R.dimen._6_dp)
                labelText.layoutParams = params
            }
            parent.addView(labelText)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemCommonHotMapRecommendBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    /**
     * Holds the generated binding, so each bind reaches the row's views directly.
     */
    class ViewHolder(val binding: ItemCommonHotMapRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)
}
