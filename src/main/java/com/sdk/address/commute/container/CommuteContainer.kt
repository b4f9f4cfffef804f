/*
 * Base class for the parts of the commute page. The host activity is fixed at construction, and
 * the base inflateView stores the address param. Subclasses that override inflateView must call
 * super, or addressParam stays null. The other hooks do nothing by default.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import re0.ContainerHost

/**
 * One part of the commute settings page, put into the page's layout by [inflateView].
 */
abstract class CommuteContainer(protected val hostActivity: ContainerHost.HostActivity) {
    protected var addressParam: AddressParam<*, *>? = null

    open fun inflateView(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        this.addressParam = addressParam
    }

    /** True when the container handled the back key. */
    open fun onBackPressed(): Boolean = false

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroy() {
    }
}
