/*
 * Shows the home and company address rows and a backup-server switch, and forwards every user
 * action to a CommonAddressPresenter, which reports back through the CommonAddressView callbacks.
 * inflateView builds the views, creates the presenter and registers a listener with the
 * PoiDataManager registry, so clicks and presenter calls have no effect before it runs; onDestroy
 * removes that listener again. A menu click opens an action sheet to modify or delete an entry,
 * while a set click goes straight to the presenter. Registry changes are converted to RpcCommonPoi
 * and pushed into the matching row.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.LogUtil
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import gf0.PoiDataManager
import gf0.PoiListener
import re0.ContainerHost
import se0.ActionDialog
import java.lang.ref.WeakReference

/**
 * Home and company poi set view.
 */
class CommonAddressContainer constructor(hostActivity: ContainerHost.HostActivity) :
    CommuteContainer(hostActivity), CommonAddressContract.CommonAddressView,
    HomeCompanyItemView.HomeCompanyItemListener {

    /**
     * Created in inflateView, and every use is a safe call, so actions that arrive before
     * inflation are silently dropped.
     */
    private var presenter: CommonAddressContract.Presenter? = null

    /**
     * Bound to item types 3 and 4 in inflateView; if the layout lacks the id the field stays null
     * and updates for that row are skipped.
     */
    private var homeItemView: HomeCompanyItemView? = null
    private var companyItemView: HomeCompanyItemView? = null
    private var backupServerLayout: CommonAddressBackupServerLayout? = null

    /**
     * poi change receiver.
     */
    private var poiListener: PoiChangeListener? = null

    /**
     * Reached through HomeCompanyItemListener with the type the row was bound to, so 3 picks the
     * home texts and 4 the company texts.
     */
    override fun onClickMenu(itemType: Int) {
        LogUtil.d(TAG, "onClickMenu() itemType== $itemType")

        // item type 3 is the home item, anything else the company item
        val firstBtnText =
            if (itemType == 3)
                R.string.revise_home_address
            else
                R.string.revise_company_address

        val secondBtnText =
            if (itemType == 3)
                R.string.delete_home_address
            else
                R.string.delete_company_address

        val dialog = ActionDialog.Builder()
            .setFirstItem(firstBtnText)
            .setSecondItem(secondBtnText)
            .setListener(object : ActionDialog.ActionListener {
                // Uses the same presenter call as onClickToSet but passes true instead of false
                // and the modify-success message instead of the set-success one.
                override fun onFirstClick(dialog: DialogFragment) {
                    presenter?.setPoiAddress(
                        hostActivity.activityContext, itemType, true,
                        R.string.poi_one_address_modify_success
                    )
                    dialog.dismiss()
                }

                override fun onSecondClick(dialog: DialogFragment) {
                    // The presenter receives only the item type, so it decides which entry 3 or 4
                    // removes.
                    presenter?.deletePoi(itemType)
                    dialog.dismiss()
                }

            }).build()
        dialog.show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }

    override fun onClickToSet(itemType: Int) {
        LogUtil.d(TAG, "onClickToSet() itemType== $itemType")
        presenter?.setPoiAddress(
            hostActivity.activityContext, itemType, false, R.string.poi_one_address_set_success
        )
    }

    /**
     * Receives the switch state read just after the click. A checked switch only opens the
     * confirmation dialog, whose positive button calls the presenter with false. An unchecked
     * switch calls the presenter at once with true.
     */
    private fun onBackupSwitchChanged(open: Boolean) {
        LogUtil.d(TAG, "onClickBackupSwitch() switch== $open")
        if (open) {
            showConfirmDialog()
        } else {
            presenter?.setBackupSwitch(true)
        }
    }

    /**
     * Progress and loading indicators belong to the host activity; the container only relays the
     * presenter's requests.
     */
    override fun showProgress(show: Boolean) {
        hostActivity.showProgress(show)
    }

    override fun showLoading() {
        hostActivity.showLoading()
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    /**
     * Also called from PoiChangeListener with null when the registry clears an entry, so the row
     * receives null for an empty home address.
     */
    override fun updateHomeView(poi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateHomeView() displayName== ${poi?.displayName}")
        homeItemView?.updatePoi(poi)
    }

    override fun updateCompanyView(poi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateCompanyView() displayName== ${poi?.displayName}")
        companyItemView?.updatePoi(poi)
    }

    override fun updateBackupServerSwitch(open: Boolean) {
        LogUtil.d(TAG, "updateBackupServerSwitch() switch== $open")
        backupServerLayout?.setBackupServerSwitch(open)
    }

    /**
     * Show confirm dialog.
     */
    private fun showConfirmDialog() {
        LogUtil.d(TAG, "showConfirmDialog()")

        // If the switch layout is missing or its context or application context is null, no dialog
        // is shown and the presenter is not called.
        backupServerLayout?.let {
            it.context?.applicationContext?.let { context ->
                val confirmDialog = CommonDialog.Builder(context)
                    .setTitle(context.getString(R.string.sync_dialog_title_msg))
                    .setMessage(context.getString(R.string.sync_dialog_content_msg))
                    .setNegativeButton(context.getString(R.string.sync_dialog_cancel_msg)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                        dialog.dismiss()
                        // Only this button reaches the presenter. Cancelling leaves the backup
                        // setting unchanged, and the dialog is built non-cancelable, so one of the
                        // two buttons has to be chosen.
                        presenter?.setBackupSwitch(false)
                    }
                    .setCancelable(false)
                    .build()
                confirmDialog.show(hostActivity.supportFragmentManager, "sync_dialog_close_tag")
            }
        }
    }

    /**
     * Always returns true, so the host treats the back press as consumed and leaves the rest to
     * the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter?.onBackPressed()
        return true
    }

    override fun onSyncResult(finish: Boolean) {
        // Passes itself so the host knows which container the sync result came from.
        hostActivity.handleSyncResult(this, finish)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fetches the same singleton through the application context, as inflateView does, so the
        // listener added there is the one removed.
        PoiDataManager.getInstance(hostActivity.activityContext.applicationContext)
            .poiRegistry.removeListener(poiListener)
        poiListener = null
    }

    override fun inflateView(
        inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>
    ) {
        super.inflateView(inflater, parent, addressParam)
        // With parent given as root the layout is attached to parent, and the returned view is
        // parent itself, so the lookups below search the whole parent.
        val contentView = inflater.inflate(R.layout.commute_container_common_address, parent)

        // item type 3 is the home item, 4 the company item
        homeItemView =
            contentView.findViewById<HomeCompanyItemView>(R.id.home_company_item_home_view)?.apply {
                bind(3, this@CommonAddressContainer)
            }

        companyItemView =
            contentView.findViewById<HomeCompanyItemView>(R.id.home_company_item_company_view)?.apply {
                bind(4, this@CommonAddressContainer)
            }

        backupServerLayout =
            contentView.findViewById<CommonAddressBackupServerLayout>(R.id.home_company_item_backup_server_view)
                ?.apply {
                    setOnSwitchClickListener {
                        onBackupSwitchChanged(this.isSwitchChecked())
                    }
                }

        // Created after the rows and the switch exist, so the presenter's update callbacks find
        // their views.
        presenter = CommonAddressPresenter(this, parent.context, addressParam)

        // Registered last, after the rows are bound; onDestroy must run to remove it from the
        // singleton registry.
        poiListener = PoiChangeListener(this)
        PoiDataManager.getInstance(parent.context.applicationContext)
            .poiRegistry.addListener(poiListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base class handles it, so the presenter sees every activity result
        // the container receives.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * poi change listener.
     */
    private class PoiChangeListener(container: CommonAddressContainer) : PoiListener {

        /**
         * container reference
         */
        private val containerRef: WeakReference<CommonAddressContainer> = WeakReference(container)

        /**
         * Each get() reads the reference again, so if the container is collected between the two
         * lines the company update is skipped.
         */
        override fun onPoiChanged(home: RpcPoi?, company: RpcPoi?) {
            containerRef.get()?.updateHomeView(PoiConverter.toCommonPoi(home))
            containerRef.get()?.updateCompanyView(PoiConverter.toCommonPoi(company))
        }

        override fun onHomeChanged(home: RpcPoi?) {
            containerRef.get()?.updateHomeView(PoiConverter.toCommonPoi(home))
        }

        override fun onCompanyChanged(company: RpcPoi?) {
            containerRef.get()?.updateCompanyView(PoiConverter.toCommonPoi(company))
        }

        /**
         * Clearing is passed as null, without going through PoiConverter, the same way as in the
         * two single-entry clear callbacks.
         */
        override fun onAllCleared() {
            containerRef.get()?.updateHomeView(null)
            containerRef.get()?.updateCompanyView(null)
        }

        override fun onHomeCleared() {
            containerRef.get()?.updateHomeView(null)
        }

        override fun onCompanyCleared() {
            containerRef.get()?.updateCompanyView(null)
        }

    }

    companion object {
        private const val TAG = "CommonAddressContainer"
    }

}
