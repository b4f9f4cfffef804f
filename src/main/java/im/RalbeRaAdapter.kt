/*
 * Binds each RalbeRaModel.Item to an inflated ActionItemBinding row in a multitype RecyclerView
 * list. Binding fills the title and content and styles a button that opens settings. Binding
 * reports a show to StateTracker, and a click on the button reports a click; both pass 1 and the
 * item's state.
 */
package im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bm.ActionItemBinding

import com.didi.sdk.business.api.businessContext
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.SettingsLauncher

import am.RalbeRaModel
import cm.StateTracker

import me.drakeet.multitype.ItemViewBinder

class RalbeRaAdapter : ItemViewBinder<RalbeRaModel.Item, RalbeRaAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RalbeRaModel.Item) {

        // This runs on every bind, so a row that scrolls back into view reports another show.
        StateTracker.reportShow(1, item.state)

        val binding = holder.binding

        with(binding) {
            txTitle.text = item.title
            txContent.text = item.content

            btSetting.apply {
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.white))
                text = item.action?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener {
                    SettingsLauncher.launch(businessContext().appContext, null)

                    StateTracker.reportClick(
                        1,
                        item.state,
                        item.action?.text ?: ""
                    )
                }
            }
        }
    }

    class ViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root)

}
