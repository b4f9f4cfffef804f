/*
 * Gives every item after the first a leading gap along the list's axis; any orientation other than
 * horizontal is treated as vertical.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the items of a list laid out in [orientation]
 * (RecyclerView.HORIZONTAL or VERTICAL), none before the first.
 */
class LinearSpacingDecoration(private val orientation: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and items without a position (-1) get no gap.
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
    }
}
