/*
 * Binds each RalbeRaModel.Item into a list row with a title, formatted content and a settings
 * button. Binding reports a show event to StateTracker. Tapping the button, unless FastClickUtil
 * flags it as a repeat, asks NotifyManager for notification permission and reports a click. Only
 * when the permission request succeeds does the row show a toast and pass its adapter position to
 * callback.
 */
package app.seldetra

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.RalbeRaModel
import cm.StateTracker
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import databinding.ItemStateDetectBinding
import me.drakeet.multitype.ItemViewBinder
import notify.NotifyManager
import notify.NotifyPermission

class DetectStateAdapter(
        val callback: (Int) -> Unit
) : ItemViewBinder<RalbeRaModel.Item, DetectStateAdapter.StateViewHolder>() {

    class StateViewHolder(val binding: ItemStateDetectBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StateViewHolder {
        val binding = ItemStateDetectBinding.inflate(inflater, parent, false)
        return StateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StateViewHolder, item: RalbeRaModel.Item) {

        // Runs on every bind, so a row scrolled back into view reports another show.
        StateTracker.reportShow(0, item.state)

        holder.binding.apply {
            txTitle.text = item.title
            txContent.text = TextUtil.formatContent(
                    item.content,
                    AppInfoProvider.getInstance().getAppName()
            )
            btSetting.text = item.action?.text

            btSetting.setOnClickListener { onSettingClick(holder, item, it) }
        }
    }

    private fun onSettingClick(holder: StateViewHolder, item: RalbeRaModel.Item, view: View) {
        when {
            // Ignore repeated clicks
            FastClickUtil.isFastClick() -> {
            }
            else -> {
                // The position is read at tap time but reaches callback only later, after
                // permission succeeds. The click report below goes out at once, whatever the
                // outcome.
                notifyStateChanged(holder.adapterPosition)
                // Sends an empty label when the item has no action.
                StateTracker.reportClick(0, item.state, item.action?.text ?: "")
            }
        }
    }

    override fun onBindViewHolder(
            holder: StateViewHolder,
            item: RalbeRaModel.Item,
            payloads: List<Any>
    ) {
        // Only delegates to super; nothing payload-specific is handled here.
        super.onBindViewHolder(holder, item, payloads)
    }

    private fun notifyStateChanged(pos: Int) {
        NotifyManager.getInstance().request(object : NotifyPermission.Callback {
            // Failure is silent: no toast and no callback.
            override fun onFailure(activity: Activity?) {

            }

            override fun onSuccess(activity: Activity?) {
                ToastUtil.show(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback(pos)
            }

        })
    }

}
