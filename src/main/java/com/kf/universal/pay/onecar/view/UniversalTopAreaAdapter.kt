/*
 * Renders the pay top-area fee rows in a RecyclerView, binding each TotalFeeItem into a
 * UniversalTopAreaView. If the row's channelId matches the type given to bindPayGoods, the shared
 * card view is attached to that row. Rows with no deduction URL, or any row in confirm-arrival
 * style, may get a checkbox that flips deductionStatus and sends intents to publishSubject. Other
 * rows send a DeductionClick with the URL plus reward and save-card flags. The setters only change
 * fields, so they take effect on the next bind, and updateItems rebinds every row.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

/**
 * des 专用于卡片条目的Adapter
 * 1.省卡
 * 2.会员卡
 * 3.套餐
 */
class UniversalTopAreaAdapter(
        val context: Context,
        private var items: List<UniversalViewModel.TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {
    /**
     * These are matched against goodsCardType. Any other type attaches no card view to any row.
     */
    companion object {
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }

    /**
     * One card view is shared by the adapter and attached only to rows whose channelId fits
     * goodsCardType.
     */
    private var payGoodsView: ICardView? = null
    private var goodsCardType = 0
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var useTimesCard = 1
    private var useReward = 1
    /**
     * When true, every row binds without an arrow and without checkbox handling, even if it has a
     * deductionURL.
     */
    private var showConfirmArrivalStyle = false

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so listeners and checkbox state left from an earlier row are
        // cleared before binding.
        resetTopAreaView(holder.topAreaView)
        val item = items[position]
        when (goodsCardType) {
            // The as? cast passes null to setCardView when the stored view is not of the expected
            // class.
            SAVE_CARD_TYPE -> if (item.channelId == 119) holder.topAreaView.setCardView(payGoodsView as? UniversalPaySaveCardView)
            MEMBER_CARD_TYPE -> if (item.channelId == 110) holder.topAreaView.setCardView(payGoodsView as? UniversalPayMemberCardView)
            DISCOUNT_PACKAGE -> if (item.channelId == 110) holder.topAreaView.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
            else -> {}
        }
        // An empty or null deductionURL, or confirm-arrival style, selects the checkbox path.
        // Otherwise the arrow path is used.
        if (TextUtils.isEmpty(item.deductionURL) || showConfirmArrivalStyle) {
            holder.topAreaView.bind(item, isShowDeductionArrow = false, isHasDeductionArrow = goodsCardType == SAVE_CARD_TYPE)
            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)
                // This runs on every bind, so a selected row sends its add intent again each time
                // it is rebound, for example after updateItems.
                if (item.deductionStatus == 1) {
                    addDeduction(item)
                }
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // Toggles the status: 1 becomes 0, and any other value becomes 1.
                    val select = item.deductionStatus != 1
                    item.deductionStatus = if (select) 1 else 0
                    holder.topAreaView.setCheckboxSelected(select)
                    if (select) {
                        addDeduction(item)
                    } else {
                        removeDeduction(item)
                    }
                    // Sent after the channel-specific add or remove intent, so subscribers receive
                    // that one first.
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, select))
                    OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf<String, Any>(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.status,
                            "brand_coupon_id" to item.couponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to select))
                })
            }
        } else {
            holder.topAreaView.bind(item, isShowDeductionArrow = true, isHasDeductionArrow = goodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // Flags are appended as they are. For example, deductionURL "p?a=b" with useReward
                // 1 and useTimesCard 0 gives "p?a=b&use_reward=1&use_save_card=0".
                val deductionUrl = item.deductionURL + "&use_reward=" + useReward + "&use_save_card=" + useTimesCard
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(deductionUrl))
                OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf<String, Any>("deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId))
            })
        }
        // This exposure event fires on every bind, including rebinds after scrolling or
        // updateItems.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf<String, Any>("deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId))
    }

    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    /**
     * Does not notify the adapter, so rows already shown keep their old card view until they are
     * rebound.
     */
    fun bindPayGoods(payGoodsView: ICardView, type: Int) {
        this.payGoodsView = payGoodsView
        goodsCardType = type
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        showConfirmArrivalStyle = isShow
    }

    /**
     * Replaces the list and rebinds all rows, which repeats exposure events and add intents for
     * selected rows.
     */
    fun updateItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    private fun addDeduction(item: UniversalViewModel.TotalFeeItem) {
        // Only channels 177 and 119 send an intent. Other channels are ignored.
        when (item.channelId) {
            177 -> publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channelId))
            119 -> publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            else -> {}
        }
    }

    private fun removeDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            177 -> publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channelId))
            // Deselecting channel 119 sends TimesCardID with an empty id instead of the item's
            // deductionId.
            119 -> publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            else -> {}
        }
    }
}
