/*
 * Turns DmcMessage payloads into dialogs and shows them. parseDialogInfo reads the message's JSON
 * body as an exception-info model and converts it to a DialogInfo. It returns null for an empty
 * body or malformed JSON. showHookDialog takes such a DialogInfo, adds a default highlighted
 * acknowledge button when none is set, and passes it to the dialog service. showPopDialog
 * separately hands popup content to the popup manager.
 */
package dispatch.ui

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import bi.DispatchPopContent
import ch.DmcMessage
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopupManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import ev.CollectionUtil
import java.util.ArrayList

object DispatchDialogUtils {

    fun parseDialogInfo(dmcMsg : DmcMessage<DispatchDmcData.Data>) : DialogInfo?{
        var dialogInfo : DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.msgBody?.jsonBody)) {
                dialogInfo = Gson().fromJson(
                        dmcMsg.msgBody?.jsonBody,
                        DispatchDmcData.ExceptionInfo::class.java
                ).toDialogInfo()
            }
        } catch (e : JsonSyntaxException){
            // Only malformed JSON is caught here, and it is only logged, so dialogInfo stays null
            // just as it does for an empty body.
            ServiceLocator.logger().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return dialogInfo
    }

    fun showPopDialog(supportFragmentManager : FragmentManager, context : Context, popInfo : DispatchDmcData.PopInfo?){
        if (popInfo == null || !TextUtils.isEmpty(popInfo.content)) {
            PopupManager.instance().show(supportFragmentManager, DispatchPopContent(context, popInfo), 0)
        }
    }

    fun showHookDialog(context : Context, hookInfo : DialogInfo?){
        if (hookInfo != null && !TextUtils.isEmpty(hookInfo.title)) {
            // A dialog without buttons gets one highlighted button with the localized acknowledge
            // text. The list is written back onto the caller's hookInfo, so the object passed in
            // is changed.
            if (CollectionUtil.isEmpty(hookInfo.button)) {
                val buttons = ArrayList<DialogInfo.DialogButtonInfo>();
                val button = DialogInfo.DialogButtonInfo();
                button.text = context.getString(R.string.hh_dispatch_know);
                button.is_highlight = true;
                button.type = 2;
                buttons.add(button);
                hookInfo.button = buttons;
            }
            DialogService.instance().showDialog(context, hookInfo);
        }
    }

}
