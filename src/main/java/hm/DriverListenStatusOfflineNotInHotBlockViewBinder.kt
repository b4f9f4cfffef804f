/*
 * Binds a location-bearing Item into a RecyclerView block row showing a title, place name, tip,
 * address, icon, distance, a feature list, colored labels and a start-off button. onBindViewHolder
 * reports a show event, builds a NavInfo from the location, and fills the inflated BlockBinding.
 * Features and labels are rebuilt from scratch on each bind, so a recycled holder does not keep
 * rows from an earlier item. The button click goes online, hands the NavInfo to the constructor
 * callback and reports a click event.
 */
package hm

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import am.RalbeRaModel.Item
import bm.BlockBinding
import bm.FeatureItemBinding
import bm.LabelItemBinding
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.buildGradient
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import cm.StateTracker
import me.drakeet.multitype.ItemViewBinder

/**
 * onActionClick receives the NavInfo and an Int flag; this binder only ever passes 11.
 */
class DriverListenStatusOfflineNotInHotBlockViewBinder(
    private val onActionClick: (navInfo: MapServiceProvider.NavInfo?, isSubBlock: Int) -> Unit
) : ItemViewBinder<Item, DriverListenStatusOfflineNotInHotBlockViewBinder.BlockViewHolder>() {

    class BlockViewHolder(val binding: BlockBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BlockViewHolder {
        val binding = BlockBinding.inflate(inflater, parent, false)
        return BlockViewHolder(binding)
    }

    /**
     * Clears the container before adding rows, so rebinding does not stack duplicates; an empty
     * list hides the container instead.
     */
    private fun addFeatureViews(layout: LinearLayout, list: List<Item.LocationInfo.Feature?>) {
        layout.removeAllViews()
        if (list.isEmpty()) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE

        // A null entry is skipped; the features after it are still added.
        list.forEachIndexed { index, feature ->
            feature ?: return@forEachIndexed
            val binding = FeatureItemBinding.inflate(LayoutInflater.from(layout.context), layout, false)
            binding.tvFeatureText.text = feature.text
            // The highlight text and color are set only for non-empty highlight text; color_666666
            // is passed as the fallback color resource.
            if (!TextUtil.isEmpty(feature.highlightText)) {
                binding.tvFeatureHighlightText.text = feature.highlightText
                binding.tvFeatureHighlightText.setTextColor(parseColor(feature.highlightColor, R.color.color_666666))
            }

            // The icon is shown and tappable only when guideText is non-null and non-empty;
            // tapping opens a guide popup with that text, anchored on the icon.
            feature.guideText?.takeIf { it.isNotEmpty() }?.let { guideText ->
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.loadImage(feature.iconUrl)
                binding.ivIcon.setOnClickListener { showGuidePop(guideText, binding.ivIcon) }
            } ?: run {
                binding.ivIcon.visibility = View.GONE
            }

            // The top margin depends on the list index, which also counts nulls; for [null, a], a
            // sits at index 1 and gets the 4dp margin even though it is the first row shown.
            val params = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if (index > 0) {
                    topMargin = dimenPx(R.dimen._4_dp)
                }
            }

            layout.addView(binding.root, params)
        }
    }


    private fun addLabelViews(layout: LinearLayout, list: List<Item.LocationInfo.RecommendLabel?>) {
        layout.removeAllViews()
        if (list.isEmpty()) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE

        // Nulls also count toward the index limit; for [null, a, b, c], c lands at index 3 and
        // ends the loop, so only a and b are shown.
        list.forEachIndexed { index, item ->
            item ?: return@forEachIndexed

            // At most three labels are shown
            if (index > 2) {
                // This return leaves addLabelViews, so later entries are never visited once a
                // fourth label is reached.
                return
            }

            val view = LabelItemBinding.inflate(LayoutInflater.from(layout.context), layout, false).root
            view.text = item.text
            view.setTextColor(parseColor(item.textColor, R.color.color_666666))
            // The same color is used as both gradient ends, giving a solid pill with 10dp radius
            // on all four corners.
            val tagBgColor = parseColor(item.backgroundColor, R.color.color_14666666)
            val radius = dimenPx(R.dimen._10_dp).toFloat()
            val gradientDrawable = buildGradient(
                GradientDrawable(),
                tagBgColor,
                tagBgColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                radius,
                radius,
                radius
            )
            view.background = gradientDrawable
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams

            // Only labels after index 0 get the 6dp left gap; the first keeps the margins from its
            // inflated layout.
            if (index > 0) {
                params?.leftMargin = dimenPx(R.dimen._6_dp)
                view.layoutParams = params
            }

            layout.addView(view)
        }
    }

    /**
     * 展示指引弹窗
     */
    private fun showGuidePop(bubbleText: String, anchorView: View) {
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }
        // The anchor's on-screen x position is passed to show as its last argument, alongside the
        // __6_dp offset.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val guidePop = GuidePop.Builder()
            .setText(bubbleText)
            .setAutoDismiss(true)
            .setMaxWidth(dimenPx(R.dimen._198_dp))
            .setShowArrow(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setOffsetX(0)
        guidePop.build(anchorView.context)
            .show(anchorView, 0, dimenPx(R.dimen.__6_dp), location[0])
    }

    override fun onBindViewHolder(holder: BlockViewHolder, item: Item) {
        // An item without a location is neither bound nor reported.
        val locationInfo = item.location ?: return
        // Runs on every bind, so a row scrolled back into view is reported again.
        StateTracker.reportShow(1, item.state)
        // Built once per bind and captured by the click listener below.
        val navInfo = MapServiceProvider.NavInfo(
            locationInfo.lat,
            locationInfo.lng,
            locationInfo.address
        )

        with(holder.binding) {
            titleTv.text = item.title
            locationTv.text = locationInfo.name
            locationTvTip.text = locationInfo.tip
            locationTvAddress.text = locationInfo.address
            locationTvIcon.loadImage(locationInfo.iconUrl)
            addFeatureViews(llFeatures, locationInfo.features.orEmpty())
            addLabelViews(llLabels, locationInfo.labels.orEmpty())
            // A missing action leaves the button label empty.
            txStartOff.text = item.action?.text
            txDist.text = item.distance

            btStartOff.setOnClickListener {
                // Rapid repeat taps are dropped before any side effect runs.
                if (FastClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                // Going online happens before the callback and tracking; tracking sends an empty
                // string when there is no action text.
                OnlineStateBusinessService.getInstance().goOnline()
                onActionClick(navInfo, 11)

                StateTracker.reportClick(
                    1,
                    item.state,
                    item.action?.text ?: "",
                )
            }
        }
    }
}
