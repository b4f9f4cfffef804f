/*
 * Binds each CarItemModel to a one-TextView row for a MultiType adapter. The row shows the car
 * title, mirrors isSelected as the view's selected state and forwards taps to onSelect.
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
 * A car of the trip confirmation: its title, marked when chosen; a tap hands it to [onSelect].
 */
class CarItemBinder(private val onSelect: (SelectionItems.CarItemModel) -> Unit) :
    ItemViewBinder<SelectionItems.CarItemModel, CarItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.sfc_item_travel_car, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, item: SelectionItems.CarItemModel) {
        holder.tvCarTitle.text = item.carItem.title
        holder.itemView.isSelected = item.isSelected
        // The listener is replaced on every bind, so a recycled row always reports its current
        // item and not an earlier one.
        holder.itemView.setOnClickListener { onSelect(item) }
    }

    /** The row is the one text view of its layout. */
    class ViewHolder(val tvCarTitle: TextView) : RecyclerView.ViewHolder(tvCarTitle)
}
