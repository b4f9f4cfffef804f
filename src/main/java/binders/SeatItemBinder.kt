/*
 * Binds each SeatItemModel to a one-TextView row for a MultiType adapter. The row shows the seat
 * number and mirrors isSelected. disableCount decides per seat whether the row is enabled and
 * whether a tap reaches onSelect.
 */
package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import items.SelectionItems
import me.drakeet.multitype.ItemViewBinder

/**
 * A seat count of the trip confirmation, marked when chosen. The first [disableCount] seats are
 * disabled and take no tap; a tap on another hands it to [onSelect].
 */
class SeatItemBinder(private val disableCount: Int, private val onSelect: (SelectionItems.SeatItemModel) -> Unit) :
    ItemViewBinder<SelectionItems.SeatItemModel, SeatItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.sfc_item_travel_seat, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, item: SelectionItems.SeatItemModel) {
        // Example: with disableCount 2, seats 1 and 2 give enabled=false and seat 3 gives true;
        // with disableCount 0, every positive seat is enabled.
        val enabled = item.seatNumber > disableCount
        holder.tvSeat.text = item.seatNumber.toString()
        holder.itemView.isEnabled = enabled
        holder.itemView.isSelected = item.isSelected
        // A listener is always set and it checks enabled itself, so a recycled row never keeps its
        // previous seat's tap behaviour.
        holder.itemView.setOnClickListener { if (enabled) onSelect(item) }
    }

    /** The row is the one text view of its layout. */
    class ViewHolder(val tvSeat: TextView) : RecyclerView.ViewHolder(tvSeat)
}
