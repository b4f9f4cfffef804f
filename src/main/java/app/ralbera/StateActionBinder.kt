/*
 * Fills each RalbeRaModel.Item row in a multitype RecyclerView list. Every bind reports a show
 * event, sets the title, and sets the content as formatted by TextUtil with the app's text format
 * config. The action button appears only when the item's action has text. Tapping it opens the
 * action's url when one is present, and a click is reported either way.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.RalbeRaModel
import bm.ActionItemBinding
import cm.StateTracker
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class StateActionBinder(private val mContext: Context) :
    ItemViewBinder<RalbeRaModel.Item, StateActionBinder.ViewHolder>() {

    companion object {
        private fun handleSettingClick(item: RalbeRaModel.Item, binder: StateActionBinder, view: View) {
            // When the url is null or empty, navigation is skipped, but the click below is still
            // reported.
            if (!TextUtils.isEmpty(item.action?.url)) {
                item.action?.url?.let {
                    BusinessPageResolver.instance.navigate(binder.mContext, it)
                }
            }
            // A missing action text is reported as an empty string.
            StateTracker.reportClick(1, item.state, item.action?.text ?: "")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ActionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RalbeRaModel.Item) {
        // This runs on every bind, so a row that is rebound or scrolled back into view reports
        // again.
        StateTracker.reportShow(1, item.state)
        holder.binding.apply {
            this.txTitle.text = item.title
            this.txContent.text =
                TextUtil.formatText(item.content, AppInfoProvider.instance.textFormatConfig())
            // Both branches set visibility, so a recycled holder never keeps the previous item's
            // button.
            if (!TextUtils.isEmpty(item.action?.text)) {
                this.btSetting.run {
                    visibility = View.VISIBLE
                    setTextColor(resources.getColor(R.color.color_333333))
                    this.text = item.action?.text
                    setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                    // The listener captures the current item and is replaced on each bind.
                    setOnClickListener {
                        handleSettingClick(item, this@StateActionBinder, it)
                    }
                }
            } else {
                this.btSetting.visibility = View.GONE
            }
        }
    }

    class ViewHolder(val binding: ActionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
