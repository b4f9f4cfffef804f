/*
 * Dialog fragment that reuses the parent dialog's image and text views, but resizes the image to a
 * fixed 150dp square and raises the text size to 18 before returning them.
 */
package app.dialog

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

class IconDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {
    override fun getImageView(): ImageView? {
        return super.getImageView()?.apply {
            layoutParams.height = dimenToPx(R.dimen._150_dp)
            layoutParams.width = dimenToPx(R.dimen._150_dp)
            // Assigning the changed params back makes the view lay itself out again at the new
            // size.
            setLayoutParams(layoutParams)
        }
    }

    override fun getTextView(): KfTextView? {
        return super.getTextView()?.apply {
            setTextSize(18f)
        }
    }
}
