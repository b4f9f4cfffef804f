/*
 * Shows home and company common-address items side by side and turns taps on them into select,
 * login, edit or delete actions. The host must call setHostActivity and setPoiSelectParam before
 * taps can do anything. setHomeAddress and setCompanyAddress supply the stored addresses and their
 * labels. Every tap goes through clickAddress, which first needs a non-empty token from the select
 * param. It then sends an unset address to the edit page and passes a set one to the given action.
 * The "more" action opens a revise/delete dialog; selection and deletion are reported through
 * ClickAddressCallback.
 */
package com.sdk.address.address.widget

import addressapi.AddressApiFactory
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.DensityUtil
import com.sdk.address.util.LogUtil
import com.sdk.address.util.TrackHelper
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import dialog.AddressActionDialog

/**
 * 常用地址控件
 */
class CommonAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "CommonAddressView"
    }

    // 宿主Activity
    private var hostActivity: Activity? = null
    // 选址控件启动参数
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    // 回调
    private var clickAddressCallback: ClickAddressCallback? = null
    // 家地址
    private var homeAddress: RpcCommonPoi? = null
    // 公司地址
    private var companyAddress: RpcCommonPoi? = null
    // 家地址视图
    private val homeItemView: SugHomeCompanyItemView
    // 公司地址视图
    private val companyItemView: SugHomeCompanyItemView

    init {
        orientation = HORIZONTAL
        // Start and end padding keep whatever the attributes gave, while top and bottom are forced
        // to 10dp and 20dp.
        val paddingTop = DensityUtil.dip2px(context, 10f)
        val paddingBottom = DensityUtil.dip2px(context, 20f)
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)

        homeItemView = findViewById(R.id.common_address_home_view)
        companyItemView = findViewById(R.id.common_address_company_view)

        // Home taps pass type 3 and homeAddress; the tracking event is sent even when login or the
        // edit page is opened instead.
        homeItemView
            .setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
                override fun onClickItem() {
                    clickAddress(3,
                        this@CommonAddressView.homeAddress) {
                        clickAddressCallback?.onAddressSelected(it)
                    }
                    TrackHelper.trackCommonAddressClick("home", "set")
                }

                // On an unset home address, "more" also goes to the edit page rather than to the
                // dialog, because clickAddress handles the null case first.
                override fun onClickMore() {
                    clickAddress(3,
                        this@CommonAddressView.homeAddress) {
                        clickMoreBtn(3)
                    }
                    TrackHelper.trackCommonAddressClick("home", "more")
                }
            })

        // Company taps mirror the home ones, using type 4 and companyAddress.
        companyItemView
            .setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
                override fun onClickItem() {
                    clickAddress(4,
                        this@CommonAddressView.companyAddress) {
                        clickAddressCallback?.onAddressSelected(it)
                    }
                    TrackHelper.trackCommonAddressClick("company", "set")
                }

                override fun onClickMore() {
                    clickAddress(4,
                        this@CommonAddressView.companyAddress) {
                        clickMoreBtn(4)
                    }
                    TrackHelper.trackCommonAddressClick("company", "more")
                }
            })
    }

    /**
     * 点击家或公司地址时的封装事件
     *
     * @param addressType 地址类型（家或公司）
     * @param address 家或公司地址
     * @param block 点击动作
     */
    private fun clickAddress(addressType: Int, address: RpcCommonPoi?,
        block: (address: RpcCommonPoi) -> Unit) {
        // 没登录的先登录
        val token = poiSelectParam?.userInfoCallback?.token
        LogUtil.i(TAG, "clickAddress() token is empty? ${TextUtils.isEmpty(token)}")
        // TextUtils.isEmpty treats a null token as empty, so a missing param or missing user info
        // also leads to login.
        if (TextUtils.isEmpty(token)) {
            toLogin()
            return
        }

        LogUtil.i(TAG,
            "clickAddress() addressType $addressType poi is empty? ${address == null}")
        // block only ever gets a non-null address, so the callers need no null check.
        if (address == null) {
            // 未设置地址时进入设置页
            gotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)
        } else {
            // 执行现定义动作
            block(address)
        }
    }

    /**
     * 点击“更多”按钮
     */
    private fun clickMoreBtn(addressType: Int) {
        LogUtil.i(TAG, "clickMoreBtn() addressType== $addressType")
        // The dialog needs a FragmentManager, so with any other host type, or no host at all, the
        // tap does nothing.
        if (hostActivity is FragmentActivity) {
            // Any type other than 3 is treated as the company address here.
            val revise = if (addressType == 3) {
                R.string.revise_home_address
            } else {
                R.string.revise_company_address
            }

            val delete = if (addressType == 3) {
                R.string.delete_home_address
            } else {
                R.string.delete_company_address
            }

            AddressActionDialog.ActionDialogBuilder()
                .setReviseText(revise)
                .setDeleteText(delete)
                .setActionListener(object : AddressActionDialog.ActionListener {
                    // 删除
                    override fun onDeleteClick(dialog: DialogFragment) {
                        // Deletion is left to the callback, and this view keeps showing the
                        // address until a setter is called again.
                        clickAddressCallback?.onDeleteAddress(addressType)
                        dialog.dismiss()
                    }

                    // 修改
                    override fun onReviseClick(dialog: DialogFragment) {
                        // Revise opens the same edit page as an unset address does, but with the
                        // modify-success toast instead of the set-success one.
                        gotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }
                })
                .build()
                .show((hostActivity as FragmentActivity).supportFragmentManager, TAG)
        }
    }

    /**
     * 跳转到地址编辑页
     *
     * @param addressType 地址类型（家或公司）
     * @param toastTextRes 弹出的文本
     */
    private fun gotoSetCommonAddress(addressType: Int, @StringRes toastTextRes: Int) {
        LogUtil.i(TAG, "gotoSetCommonAddress() addressType== $addressType")
        // Without a select param no edit page can be built, so the call returns silently.
        val selectParam = poiSelectParam ?: return
        try {
            // The entrance page ID is derived from the addressType the param already had (1 or 2),
            // so it must be set before addressType is overwritten below. Other values leave the ID
            // unchanged.
            val newParam = selectParam.clone()

            // 设置入口页ID
            when (newParam.addressType) {
                1 -> newParam.entrancePageId = "indvpickup"
                2 -> newParam.entrancePageId = "indvdestination"
            }

            newParam.searchTextCallback = null
            newParam.addressType = addressType

            // The edit page gets its own background colour and slide-in/slide-out animations,
            // independent of the caller's theme.
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out

            // 设置RequestCode
            val requestCode = if (addressType == 3) {
                // Type 3 gets the home hint and request code 10; any other type gets the company
                // hint and code 11, so the two results come back under different request codes.
                newParam.searchHint = resources.getString(R.string.poi_one_address_home_hint)
                10
            } else {
                newParam.searchHint = resources.getString(R.string.poi_one_address_company_hint)
                11
            }
            newParam.toastTextRes = toastTextRes

            AddressApiFactory.create(hostActivity, theme)
                .startPoiSelect(hostActivity, newParam, requestCode, false)
        } catch (e: AddressException) {
            // An AddressException is only logged, and the user sees no page and no message.
            LogUtil.e(TAG, "gotoSetCommonAddress() error: " + e.message)
        }
    }

    /**
     * 登录
     */
    private fun toLogin() {
        LogUtil.i(TAG, "toLogin()")
        // Login is skipped silently when either the host activity or the param is missing.
        val activity = hostActivity ?: return
        val selectParam = poiSelectParam ?: return
        // Without a current address, login gets 0.0 for both latitude and longitude.
        val currentCommonAddress = selectParam.currentAddress
        selectParam.managerCallback?.login(activity,
            currentCommonAddress?.lat ?: 0.0,
            currentCommonAddress?.lng ?: 0.0,
            activity.packageName)
    }

    /**
     * 常用地址点击事件回调
     *
     * @param clickAddressCallback 回调
     */
    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        // Without this callback, selecting or deleting an address has no effect beyond tracking
        // and closing the dialog.
        this.clickAddressCallback = clickAddressCallback
    }

    /**
     * The poi is marked with type 4 before it is stored. Passing null clears the address, so the
     * next tap opens the edit page instead of selecting.
     */
    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        companyAddress?.type = 4
        this.companyAddress = companyAddress
        this.companyItemView.setContent(companyAddress?.displayName)
    }

    /**
     * The poi is marked with type 3 before it is stored. Passing null makes the next home tap open
     * the edit page.
     */
    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        homeAddress?.type = 3
        this.homeAddress = homeAddress
        this.homeItemView.setContent(homeAddress?.displayName)
    }

    fun setHostActivity(activity: Activity) {
        this.hostActivity = activity
    }

    /**
     * A null param makes every tap end at the token check, and toLogin then returns without doing
     * anything.
     */
    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    /**
     * onAddressSelected fires only after login and only for a set address. onDeleteAddress
     * receives 3 or 4 from the dialog.
     */
    interface ClickAddressCallback {
        fun onAddressSelected(commonAddress: RpcCommonPoi)

        fun onDeleteAddress(addressType: Int)
    }
}
