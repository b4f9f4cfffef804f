/*
 * Changes the base bottom-style dialog each time it builds its views: the icon becomes a square of
 * the _150_dp dimension and the description text becomes larger.
 */
package ij

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.widgets.KfTextView

class HotMapDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) :
    HHDialogFragment(dialogInfo) {
    override fun iconView(): ImageView? {
        val iconImg = super.iconView()
        // The base class may give no icon, and then null is returned unchanged.
        if (iconImg != null) {
            iconImg.layoutParams.apply {
                height = R.dimen._150_dp.dimenPx()
                width = R.dimen._150_dp.dimenPx()
                // Assigning layoutParams back makes the view request a new layout with the new
                // size.
                iconImg.layoutParams = this
            }

        }
        return iconImg
    }

    override fun descView(): KfTextView? {
        val desTv = super.descView()
        if (null != desTv){
            desTv.textSize = 18f
        }
        return desTv
    }
}
