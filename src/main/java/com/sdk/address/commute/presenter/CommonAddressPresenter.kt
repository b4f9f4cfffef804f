/*
 * Reads the saved home, company and backup state from PoiDataManager and pushes it to the view as
 * soon as the presenter is built. Setting an address starts the POI picker for a result. The host
 * must forward onActivityResult here, and only then is the chosen POI saved. Deleting a POI and
 * flipping the backup switch write straight to the data manager.
 */
package com.sdk.address.commute.presenter

import addressapi.AddressApiFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.LogUtil
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.ManagerCallback
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoCallback
import com.sdk.poibase.model.RpcPoi
import gf0.PoiDataManager

/**
 * Shows the saved home and company addresses and the backup switch, opens the POI picker to set
 * one, and saves the picker's result (request code 10 for home, 11 for company).
 */
class CommonAddressPresenter(
    private val view: CommonAddressContract.CommonAddressView,
    context: Context,
    private val addressParam: AddressParam<*, *>
) : CommonAddressContract.Presenter {
    private val poiData = PoiDataManager.getInstance(context.applicationContext)

    /**
     * This runs in the constructor, so the view must be ready to draw before the presenter is
     * created. A stored POI without base info shows as unset.
     */
    init {
        view.updateHomeView(PoiConverter.toCommonPoi(poiData.home))
        view.updateCompanyView(PoiConverter.toCommonPoi(poiData.company))
        view.updateBackupServerSwitch(poiData.isBackupOpen)
    }

    override fun setPoiAddress(context: Context, itemType: Int, isRevise: Boolean, toastTextRes: Int) {
        LogUtil.d(TAG, "setPoiAddress() itemType== $itemType revise== $isRevise")
        val param = PoiSelectParam<UserInfoCallback, ManagerCallback>().apply {
            addressType = itemType
            entrancePageId = addressParam.entrancePageId
            callerId = addressParam.callerId
            currentAddress = addressParam.currentAddress
            userInfoCallback = addressParam.userInfoCallback
            managerCallback = addressParam.managerCallback
            // itemType 3 gets the home hint and request code 10, and 4 gets the company hint and
            // 11. Any value other than 3 is treated as company.
            searchHint = context.getString(
                if (itemType == 3) R.string.poi_one_address_home_hint else R.string.poi_one_address_company_hint
            )
            this.toastTextRes = toastTextRes
        }
        val theme = DidiAddressTheme().apply {
            defaultBackgroundColor = context.resources.getColor(R.color.poi_select_content_view_bg_color)
            enterPageAnim = R.anim.poi_one_address_right_in
            exitPageAnim = R.anim.poi_one_address_right_out
        }
        try {
            // A context that is not an Activity is passed on as null. If the picker cannot be
            // opened, the AddressException is only logged and the page stays as it was.
            AddressApiFactory.create(context as? Activity, theme)
                .startPoiSelect(context as? Activity, param, if (itemType == 3) 10 else 11, false)
        } catch (e: AddressException) {
            LogUtil.e(TAG, "setPoiAddress() error: " + e.message)
        }
    }

    override fun deletePoi(itemType: Int) {
        if (itemType == 3) poiData.setHome(null) else poiData.setCompany(null)
    }

    override fun setBackupSwitch(open: Boolean) {
        // The flag is stored before the view is updated, so the switch shows the value just saved.
        poiData.isBackupOpen = open
        view.updateBackupServerSwitch(open)
    }

    override fun onBackPressed() {
        view.onSyncResult(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || (requestCode != 10 && requestCode != 11)) {
            return
        }
        // A missing extra, or one that is not an RpcPoi, ends here without saving.
        val poi = data?.getSerializableExtra(AddressApiFactory.EXTRA_ADDRESS_RESULT) as? RpcPoi ?: return
        if (requestCode == 10) poiData.setHome(poi) else poiData.setCompany(poi)
    }

    companion object {
        private const val TAG = "CommonAddressPresenter"
    }
}
