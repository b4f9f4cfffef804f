/*
 * Base row for the city list; each subclass fills its view in bind from an Item whose data may be
 * null.
 */
package citypicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the city list, bound to one [Item].
 */
abstract class CityBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(itemData: Item?, position: Int)

    /** A list entry; [data] is what its row shows, such as a city.CityItem. */
    class Item(val data: Any?)
}
