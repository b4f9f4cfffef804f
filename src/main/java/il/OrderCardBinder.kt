/*
 * Shows order cards in a multitype RecyclerView list. The binder inflates the card layout and
 * hands each holder the invite callback, the card-click callback and the optional travelId. On
 * bind, the holder fills views from the order's nullable nested fields. After layout, it sizes the
 * from and to address labels so the distance text fits beside them, then styles the optional
 * top-right tag and rewires the clicks. Each click is debounced by ClickUtil, forwarded to the
 * matching callback, then tracked with a page value chosen by whether travelId is empty.
 */
package il

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bl.ItemOrderCardBinding
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.bindText
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.foundation.tools.withGradient
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.foundation.tools.dimenPx
import el.OrderCardItem
import me.drakeet.multitype.ItemViewBinder

class OrderCardBinder(
    private val inviteBlock: (data: SFCOrderResponse.Order?, cheatModel: BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (data: SFCOrderResponse.Order?) -> Unit,
    private val travelId: String? = null
) : ItemViewBinder<OrderCardItem.Item, OrderCardBinder.CardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder {
        val binding = ItemOrderCardBinding.inflate(inflater, parent, false)
        // Every holder gets the same callbacks and travelId, so the tracking page value is the
        // same for all cards of one binder.
        return CardViewHolder(binding, inviteBlock, cardClickBlock, travelId)
    }

    override fun onBindViewHolder(holder: CardViewHolder, item: OrderCardItem.Item) {
        // The position only decides the card's top margin, so the first card in the adapter gets
        // extra space above it.
        holder.bind(item, holder.getAbsoluteAdapterPosition())
    }

    class CardViewHolder(
        private val binding: ItemOrderCardBinding,
        private val inviteBlock: (data: SFCOrderResponse.Order?, cheatModel: BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (data: SFCOrderResponse.Order?) -> Unit,
        private val travelId: String?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OrderCardItem.Item, position: Int) {
            val order = data.order

            // The invite view gets the order id here, and its cheatModel is read back on click and
            // passed to inviteBlock.
            binding.tvInviteBtn.setOrderId(order?.info?.orderId)

            bindText(binding.tvMatchText, order?.matchInfo?.text)
            binding.tvDepartureTime.text = order?.departureInfo?.time

            val fromAddress = order?.info?.fromAddress ?: ""
            val fromDist = order?.info?.fromDist ?: ""
            // Once laid out, cap the address width so the distance text keeps its room.
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first callback, so it runs once per bind;
                    // each later bind registers a fresh one.
                    binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layoutParams = binding.tvFromAddress.layoutParams
                    val distWidth = binding.tvFromDist.paint.measureText(fromDist).toInt()
                    // The distance may take at most half the row. For example, with a 300px row, a
                    // space of 54px and distance text measuring 200px, the distance is capped at
                    // 150 and the address gets at most 300 - 54 - 150 = 96px.
                    val maxDistWidth = binding.llFromAddress.width / 2
                    val addressMaxWidth =
                        binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - distWidth.coerceAtMost(maxDistWidth)
                    layoutParams.width =
                        binding.tvFromAddress.paint.measureText(fromAddress).toInt().coerceAtMost(addressMaxWidth)
                    binding.tvFromAddress.layoutParams = layoutParams
                }
            })

            // The listener measures the captured strings rather than the view text, so setting the
            // text after registering it is still consistent.
            binding.tvFromAddress.text = fromAddress
            binding.tvFromDist.text = fromDist

            val toAddress = order?.info?.toAddress ?: ""
            val toDist = order?.info?.toDist ?: ""
            // This is the same one-shot width cap as the departure row, applied to the destination
            // address and distance.
            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val lp = binding.tvToAddress.layoutParams
                    val distWidth = binding.tvToDist.paint.measureText(toDist).toInt()
                    val maxDistWidth = binding.llToAddress.width / 2
                    val addressMaxWidth =
                        binding.llToAddress.width - ADDRESS_SPACE_WIDTH - distWidth.coerceAtMost(maxDistWidth)
                    lp.width = binding.tvToAddress.paint.measureText(toAddress).toInt().coerceAtMost(addressMaxWidth)
                    binding.tvToAddress.layoutParams = lp
                }
            })

            binding.tvToAddress.text = order?.info?.toAddress
            binding.tvToDist.text = toDist

            binding.tvPayPrice.text = TextUtil.formatPrice(
                order?.priceInfo?.amount,
                17,
                color(R.color.color_FA6528),
                true
            )
            binding.tvInviteBtn.text = order?.inviteInfo?.text

            // The top margin is reset on every bind because holders are recycled. Position 0 gets
            // 10dp, and every later card gets 0.
            binding.root.layoutParams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (position > 0) 0 else dimenPx(R.dimen._10_dp)
            }
            // Null tags become an empty list, so a recycled card drops the tags from its previous
            // order.
            binding.tflTagFlowLayout.setTags(ArrayList(order?.tags ?: emptyList()))

            // The tag shows only when it exists and is flagged visible. The title then moves down
            // to 25dp to make room for it, and otherwise to 15dp. Both branches set the margin so
            // a reused holder never keeps the old value.
            if (order?.topRightTag != null && order.topRightTag.isVisible) {
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.topMargin = dimenPx(R.dimen._25_dp)
                }

                binding.tvTopRightTag.visibility = View.VISIBLE
                // Each colour passes a resource as its second argument, used when the order gives
                // no usable colour string.
                val startColor = parseColor(order.topRightTag.bgStartColor, R.color.color_FEF2E9)
                val endColor = parseColor(order.topRightTag.bgEndColor, R.color.color_FEF2E9)
                val textColor = parseColor(order.topRightTag.textColor, R.color.color_white)
                val leftRadius = dimenPx(R.dimen._16_dp)
                val rightRadius = dimenPx(R.dimen._8_dp)

                binding.tvTopRightTag.text = order.topRightTag.text
                binding.tvTopRightTag.setTextColor(textColor)

                // The gradient runs left to right and uses two different corner radii, 16dp and
                // 8dp, with 0 for the other two values.
                val bg = GradientDrawable().withGradient(
                    startColor,
                    endColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0f,
                    leftRadius.toFloat(),
                    0f,
                    rightRadius.toFloat()
                )
                binding.tvTopRightTag.background = bg
            } else {
                binding.tvTopRightTag.visibility = View.GONE

                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.topMargin = dimenPx(R.dimen._15_dp)
                }

            }

            // Listeners are replaced on every bind so the lambdas capture this item rather than
            // one from an earlier bind.
            bindClickListeners(data)
        }

        private fun bindClickListeners(data: OrderCardItem.Item) {
            binding.tvInviteBtn.setOnClickListener { view ->
                handleInviteClick(data, view)
            }

            binding.root.setOnClickListener { view ->
                handleCardClick(data, view)
            }
        }


        private fun handleInviteClick(data: OrderCardItem.Item, view: View) {
            // A fast repeat click returns before either the callback or the tracking event runs.
            if (ClickUtil.isFastClick()) return
            inviteBlock.invoke(data.order, binding.tvInviteBtn.cheatModel)
            BusinessTracker.getInstance().track(
                "hh_sfc_ordercard_invite_ck",
                buildTrackParams(data)
            )
        }

        private fun handleCardClick(data: OrderCardItem.Item, view: View) {
            // The callback runs before tracking, so the event is recorded after the click has been
            // handled.
            if (ClickUtil.isFastClick()) return

            cardClickBlock.invoke(data.order)
            BusinessTracker.getInstance().track(
                "hh_sfc_ordercard_ck",
                buildTrackParams(data)
            )
        }

        /**
         * The page is "sfc_home" when travelId is null or empty, and "sfc_join_order" otherwise.
         * travel_id and order_id may be null in the map.
         */
        private fun buildTrackParams(data: OrderCardItem.Item): Map<String, Any?> {
            return mapOf(
                "travel_id" to travelId,
                "order_id" to data.order?.info?.orderId,
                "page" to if (TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
            )
        }
    }

    companion object {
        /**
         * This is resolved once, when the companion object is first initialised, and shared by
         * every holder's address-width calculation.
         */
        private val ADDRESS_SPACE_WIDTH = dimenPx(R.dimen._18_dp)
    }
}
