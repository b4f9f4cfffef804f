/*
 * Shows a list of selectable items in a RecyclerView and keeps at most one of them selected once
 * the user taps a row. Tapping an unselected row records its title, clears the selected flag on
 * every item, sets it on the tapped item and rebinds the whole list. The items are changed in
 * place, so the caller's list sees the new flags. Rows whose flag is 1 get a rounded two-color
 * gradient from AppInfoProvider and white text; all other rows use a drawable resource and dark
 * text.
 */
package obmezo.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.core.modesettings.ModeSettingsTracker
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

class ObmeZoAdapter(
    private val context: Context,
    private val list: ArrayList<RealItems.IsDirect>
) : RecyclerView.Adapter<ObmeZoAdapter.LevelViewHolder>() {

    companion object {
        private const val DP_RADIUS = 10f

        /**
         * A row whose selected value is already nonzero returns at once, so tapping it again
         * neither records a second event nor forces a redraw.
         */
        private fun onItemClick(clickItem: RealItems.IsDirect, adapter: ObmeZoAdapter, view: View) {
            if (clickItem.selected != 0) return
            ModeSettingsTracker.record(clickItem.title)
            adapter.list.forEach {
                it.selected = 0
            }
            clickItem.selected = 1
            // A full refresh is used because both the newly selected row and whichever row was
            // selected before must be redrawn, and their positions are not tracked.
            adapter.notifyDataSetChanged()
        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val levelItem = list[position]
        holder.levelTitleTV.text = levelItem.title
        holder.levelDescTV.text = levelItem.desc

        if (levelItem.selected == 1) {
            // Two entries always take the gradient branch of buildBackground; a color string that
            // fails to parse becomes transparent rather than throwing.
            val gradientColors = arrayOf(
                AppInfoProvider.getInstance().startColor,
                AppInfoProvider.getInstance().endColor
            )
            // All four corners get the same radius; on a screen with density 3.0, 10dp becomes
            // 30px.
            holder.itemView.background = buildBackground(
                GradientDrawable(), gradientColors.toList(),
                topLeftRadius = dpToPx(DP_RADIUS),
                topRightRadius = dpToPx(DP_RADIUS),
                bottomRightRadius = dpToPx(DP_RADIUS),
                bottomLeftRadius = dpToPx(DP_RADIUS)
            )
            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_black
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_969699
                )
            )
        }
        // The listener is set again on every bind so that it captures the item now shown at this
        // position and not one from a recycled view.
        holder.itemView.setOnClickListener { view ->
            onItemClick(levelItem, this, view)
        }
    }

    /**
     * The parent is passed so its layout params apply, but attachToRoot stays false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(
                R.layout.hh_modesettings_dest_level_item_layout,
                parent,
                false
            )
        return LevelViewHolder(itemView)
    }

    // Gradient fill when at least two colors are given, otherwise a solid fill with the first color.
    private fun buildBackground(
        gradientDrawable: GradientDrawable,
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        // intArray is null when the list is null or has fewer than two entries. For example,
        // listOf("#FF0000") gives a solid red fill, and an empty list gives transparent through
        // getOrNull(0).
        val intArray = colorStrList?.let {
            if (it.size >= 2) {
                it.map { colorStr ->
                    parseColor(colorStr)
                }.toIntArray()
            } else {
                null
            }
        }
        if (intArray != null) {
            gradientDrawable.colors = intArray
        } else {
            gradientDrawable.setColor(
                parseColor(
                    colorStrList?.getOrNull(0)
                )
            )
        }
        // With RIGHT_LEFT, the first color starts at the right edge and the last color ends at the
        // left.
        gradientDrawable.orientation = gradientOrientation
        // GradientDrawable expects eight values, an x and y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        gradientDrawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return gradientDrawable
    }


    /**
     * The conversion uses the system display metrics, not this context's resources.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * A null or unparseable string yields defaultColor, transparent unless given.
     */
    private fun parseColor(colorStr: String?, @ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
        return colorStr?.let {
            // Color.parseColor throws on a malformed string, and runCatching turns that into
            // defaultColor.
            runCatching { Color.parseColor(it) }.getOrDefault(defaultColor)
        } ?: defaultColor
    }

    /**
     * The two text views are looked up once per holder and reused on every bind.
     */
    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)

    }
}
