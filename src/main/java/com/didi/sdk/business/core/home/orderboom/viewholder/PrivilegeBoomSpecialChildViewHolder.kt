/*
 * Binds one privilege item into a card for a multitype list adapter, filling title, icon, price
 * type text, tags and a column of tip rows. onCreateViewHolder inflates the card, and
 * onBindViewHolder fills it and sets its click listener on every bind. A tap first hands the item
 * to the callback given at construction, then opens the item's jump URL as a page when that URL is
 * not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import ui.PrivilegeBoomSpecialBinding
import ui.PrivilegeBoomTipBinding

class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (PrivilegeListResponse.Privilege.Item) -> Unit) : ItemViewBinder<PrivilegeListResponse.Privilege.Item, PrivilegeBoomSpecialChildViewHolder.BindingViewHolder>() {

    class BindingViewHolder(val binding: PrivilegeBoomSpecialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BindingViewHolder, item: PrivilegeListResponse.Privilege.Item) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.loadImage(item.icon)
        holder.binding.tvPriceTypeText.text = item.priceTypeText
        holder.binding.tflTags.setTags(item.tags)
        holder.binding.llPrivilegeTip.run {
            // Holders are recycled, so tip rows left from an earlier item must be cleared or they
            // would pile up.
            removeAllViews()
            // Null tips give 0 and the loop below does not run. With 3 tips, indices 0 and 1 get
            // the margin and index 2 does not.
            val tipCount = item.tips?.size ?: 0
            item.tips?.forEachIndexed { index, tip ->
                val binding = PrivilegeBoomTipBinding.inflate(LayoutInflater.from(holder.itemView.context))
                binding.tvTip.setText(tip)
                // Every tip except the last one gets a bottom gap
                if (index < tipCount - 1) {
                    // The last tip sets no params, so the container's defaults apply when it is
                    // added.
                    binding.root.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dimenPx(R.dimen._8_dp)
                    }
                }
                addView(binding.root)
            }
        }
        /**
         * The listener is set again on each bind so it captures the item now shown, not one bound
         * earlier.
         */
        holder.binding.root.setOnClickListener { onItemClick(item, holder, it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // Not attached to the parent here, because RecyclerView adds the view itself.
        return BindingViewHolder(PrivilegeBoomSpecialBinding.inflate(inflater, parent, false))
    }

    private fun onItemClick(item: PrivilegeListResponse.Privilege.Item, holder: BindingViewHolder, v: View?) {
        clickCallback.invoke(item)
        // When jumpUrl is null or empty, only the callback runs.
        if (TextUtil.isEmpty(item.jumpUrl).not()) {
            BusinessPageResolver.getInstance().openPage(holder.itemView.context, item.jumpUrl
                    ?: "")
        }
    }

}
