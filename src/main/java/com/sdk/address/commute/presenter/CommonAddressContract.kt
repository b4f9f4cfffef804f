/*
 * Pairs the home and company settings view with its presenter. The presenter pushes the saved home
 * and company POIs and the backup flag to the view, and the view forwards the user's actions back.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The home and company settings: what the view shows and what the presenter does.
 */
interface CommonAddressContract {
    interface CommonAddressView {
        fun showProgress(show: Boolean)

        fun showLoading()

        fun hideLoading()

        /**
         * A null POI means the address is unset.
         */
        fun updateHomeView(poi: RpcCommonPoi?)

        fun updateCompanyView(poi: RpcCommonPoi?)

        fun updateBackupServerSwitch(open: Boolean)

        /** The settings are done; [finish] closes the page. */
        fun onSyncResult(finish: Boolean)
    }

    interface Presenter {
        /** Opens the POI picker for home (3) or company (4). */
        fun setPoiAddress(context: Context, itemType: Int, isRevise: Boolean, @StringRes toastTextRes: Int)

        /**
         * itemType follows setPoiAddress: 3 is home, and the presenter treats any other value as
         * company.
         */
        fun deletePoi(itemType: Int)

        fun setBackupSwitch(open: Boolean)

        fun onBackPressed()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
