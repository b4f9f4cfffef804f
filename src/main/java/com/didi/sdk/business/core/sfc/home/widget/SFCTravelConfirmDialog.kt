/*
 * Shows a bottom dialog where the user picks one car from a horizontal list and a seat count from
 * a four-column grid, then passes the choice to a listener. The companion functions build the
 * dialog with an optional preselected car, preselected seat count and disabled seat count, attach
 * the listener and hand the dialog to PopupManager on the top FragmentActivity. onCreateView sets
 * up adapters and binders, then the confirm listener, then fills the item lists. Selection state
 * lives in the isSelected flags of carItems and seatItems, which both the click callbacks and the
 * confirm check read.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.SfcTravelConfirmBinding

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ResourceKtx
import com.didi.sdk.tools.utils.ktx.AppContextKtx
import com.didi.sdk.business.view.PopupManager

import items.SelectionItems

import binders.CarItemBinder
import binders.SeatItemBinder

import me.drakeet.multitype.MultiTypeAdapter

import dialog.SimpleBaseDialogFragment
import dialog.SimpleBaseDialogFragment.DialogConfig

import decoration.GridSpacingDecoration
import decoration.LinearSpacingDecoration

import kotlin.math.min

class SFCTravelConfirmDialog(private val confirmInfo: ConfirmInfo? = null, private val selectCarItem: ConfirmInfo.CarItem? = null, private val selectSeatCount: Int? = null, private val disableSeatCount: Int? = null) : SimpleBaseDialogFragment() {
    /**
     * Inflated once at construction from the application context rather than from the inflater
     * passed to onCreateView, so every onCreateView call returns this same root.
     */
    private val binding = SfcTravelConfirmBinding.inflate(LayoutInflater.from(AppContextKtx.getAppContext()))

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    /**
     * These lists are the adapters' backing data; a tap rewrites isSelected across the whole list,
     * so at most one model per list is selected after a tap.
     */
    private val carItems = mutableListOf<SelectionItems.CarItemModel>()
    private val seatItems = mutableListOf<SelectionItems.SeatItemModel>()

    private var selectionConfirmedListener: SelectionConfirmedListener? = null

    private fun initListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener {
            val selectCar = carItems.firstOrNull { it.isSelected }
            // A car is required only when the list has cars; with an empty car list selectCar
            // stays null and confirmation goes on with no car.
            if (carItems.isNotEmpty() && null == selectCar) {
                ErrorToast.getInstance().show(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            } else {
                val selectSeat = seatItems.firstOrNull { it.isSelected }
                if (null == selectSeat) {
                    ErrorToast.getInstance().show(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
                } else {
                    // The seat text comes from the template, and a non-empty car title is joined
                    // in front with a middle dot, e.g. title "SUV" gives "SUV·" followed by the
                    // seat text.
                    var selectText = ResourceKtx.getFormattedString(R.string.hh_sfc_travel_confirm_info_seat_template, selectSeat.seatNumber)
                    val title = selectCar?.carItem?.title
                    if (!TextUtil.isEmpty(title)) {
                        selectText = "$title·$selectText"
                    }
                    selectionConfirmedListener?.onSelectionConfirmed(selectCar, selectSeat, selectText)
                    // Dismisses only after the listener has been called, and only on the path
                    // where every check passed.
                    dismiss()
                }
            }
        }
    }

    private fun bindData() {
        // Titles from confirmInfo win when non-empty; null or empty ones fall back to the bundled
        // strings.
        binding.layoutTitle.tvTitle.text = if (!TextUtil.isEmpty(confirmInfo?.title)) confirmInfo?.title else ResourceKtx.getString(R.string.hh_sfc_travel_confirm_info_title)
        binding.tvSeatTitle.text = if (!TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) confirmInfo?.seatInfo?.title else ResourceKtx.getString(R.string.hh_sfc_travel_confirm_info_seat_title)
        binding.layoutBottom.tvConfirm.text = ResourceKtx.getString(R.string.hh_sfc_btn_confirm)
        var hasSelectCar = false
        confirmInfo?.carList?.forEach { car ->
            val isSelected = TextUtil.isEqual(car.id, selectCarItem?.id)
            hasSelectCar = hasSelectCar || isSelected
            val carItem = SelectionItems.CarItemModel(car, isSelected)
            carItems.add(carItem)
        }
        // Fall back to the first car when none matches the given selection
        if (!hasSelectCar) {
            carItems.firstOrNull()?.isSelected = true
        }
        carListAdapter.setItems(carItems)
        carListAdapter.notifyDataSetChanged()
        // The car list is hidden when confirmInfo has no cars.
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val seatCount = getSeatCount()
        // Picks the zero-based index of the preselected seat, clamped to the last seat: with 4
        // seats, a request of 2 gives index 1 (seat 2), 6 gives min(3, 5) = 3, and null or 0 gives
        // the last index 3.
        val defaultSeatIndex = if (null != selectSeatCount && selectSeatCount >= 1) {
            min(seatCount - 1, selectSeatCount - 1)
        } else {
            seatCount - 1
        }
        for (index in 0 until seatCount) {
            // Seat numbers are 1-based, so index 0 is seat 1.
            seatItems.add(SelectionItems.SeatItemModel(index + 1, index == defaultSeatIndex))
        }

        seatListAdapter.setItems(seatItems)
        seatListAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        // The dialog is not cancelable and the close icon is hidden below, so the confirm path's
        // dismiss is the exit this class itself provides.
        setDialogConfig(
            DialogConfig.Builder().apply {
                fromBottom = true
                cancelable = false
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.build()
        )

        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(LinearSpacingDecoration(0, getDimenPx(R.dimen._11_dp)))
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(SelectionItems.CarItemModel::class.java,
            CarItemBinder { selectItem ->
                carItems.forEach { it.isSelected = it.carItem.id == selectItem.carItem.id }
                carListAdapter.notifyDataSetChanged()
            })

        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(GridSpacingDecoration(4, getDimenPx(R.dimen._11_dp), getDimenPx(R.dimen._11_dp)))
        binding.rvSeatList.adapter = seatListAdapter
        val seatCount = getSeatCount()
        // The disabled count is capped at the seat count, e.g. 6 with 4 seats gives 4, and null
        // gives 0.
        val disableCount = min(disableSeatCount ?: 0, seatCount)
        seatListAdapter.register(SelectionItems.SeatItemModel::class.java,
            SeatItemBinder(disableCount) { selectItem ->
                seatItems.forEach { it.isSelected = it.seatNumber == selectItem.seatNumber }
                seatListAdapter.notifyDataSetChanged()
            })
    }

    /**
     * A missing count or one below 1 gives 4 seats, e.g. 0 gives 4 and 3 gives 3; initView and
     * bindData both call this and get the same value.
     */
    private fun getSeatCount(): Int = confirmInfo?.seatInfo?.count?.takeIf { 1 <= it } ?: 4

    fun setSelectionConfirmedListener(listener: SelectionConfirmedListener) {
        selectionConfirmedListener = listener
    }

    /**
     * initView must come before bindData so the adapters have their binders registered before
     * items are set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        initListeners()
        bindData()
        return binding.root
    }

    companion object {

        @JvmStatic
        fun show(confirmInfo: ConfirmInfo?, selectCarItem: ConfirmInfo.CarItem?, listener: SelectionConfirmedListener) {
            // Shows with no preselected seat count and no disabled seats.
            showWithSeatCounts(confirmInfo, selectCarItem, listener = listener)
        }

        @JvmStatic
        fun showWithSeatCounts(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: SelectionConfirmedListener,
        ) {
            // If the top activity is not a FragmentActivity, the cast gives null and a null
            // fragment manager is passed on.
            val currentActivity = BusinessApi.getInstance().getTopActivity() as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount)
            dialog.setSelectionConfirmedListener(listener)
            PopupManager.getInstance().show(currentActivity?.supportFragmentManager, dialog, 0)
        }

        @JvmStatic
        fun showWithSeatCount(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int?,
            listener: SelectionConfirmedListener,
        ) {
            showWithSeatCounts(confirmInfo, selectCarItem, selectSeatCount, listener = listener)
        }

    }

    interface SelectionConfirmedListener {
        /**
         * carItem is null only when there were no cars to choose from; display is the text built
         * from the car title and seat template.
         */
        fun onSelectionConfirmed(carItem: SelectionItems.CarItemModel?, seatItem: SelectionItems.SeatItemModel, display: String)
    }
}
