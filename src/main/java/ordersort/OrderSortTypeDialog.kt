/*
 * Builds a bottom picker dialog that lets the user choose one sort type from a supplied list, with
 * a title header, cancel and confirm buttons and window styling all set up in the constructor.
 * Callers normally use show(), which installs the list as an item provider and then shows the
 * dialog. A selection requested while the dialog is not visible is held in tempSelectIndex and
 * applied once the view exists. initSelectIndex records the index at entry so cancel can restore
 * it, and the chosen item reaches the listener through notifySelection.
 */
package ordersort

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.picker.FreePickerDialog
import picker.ItemProvider
import picker.WindowParams
import ui.applyBackground
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.foundation.tools.inflate
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 排序规则筛选Dialog
 */
class OrderSortTypeDialog(private var listener: SelectedListener? = null) : FreePickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * Baseline index captured in onViewCreated; cancel copies it back into tempSelectIndex.
     */
    private var initSelectIndex: Int? = null
    /**
     * Pending selection kept while the dialog is not visible; it is cleared only after being
     * applied in the posted block.
     */
    private var tempSelectIndex: Int? = null

    private val cancelBtn: KfTextView
    private val confirmBtn: KfTextView

    companion object {

        /**
         * Sets the sort types before showing under the tag orderRankDialog, and returns the dialog
         * so callers can call setSelection on it later.
         */
        fun show(fragmentManager: FragmentManager,
                 data: List<OrderSelectorSortType>,
                 selectedListener: SelectedListener
        ): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.setSortTypes(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }

    init {
        // topView
        val view = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflate()
        val titleTv = view.findViewById<KfTextView>(R.id.titleView)
        // Qualified so that Fragment.getString is not picked while the dialog is still unattached
        titleTv.text = com.didi.sdk.foundation.tools.getString(R.string.hh_orderselector_pls_select_order_rank_type)
        setTopView(view)

        // bottomView
        val bottomView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflate()

        cancelBtn = bottomView.findViewById<KfTextView>(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        cancelBtn.applyBackground(R.drawable.hh_shape_bg_btn_normal, false, 3)

        confirmBtn = bottomView.findViewById<KfTextView>(R.id.confirmBtn)
        confirmBtn.text = confirmBtn.resources?.getString(R.string.confirm)
        confirmBtn.setOnClickListener(this)
        confirmBtn.applyBackground(R.drawable.hh_shape_bg_btn_highlight, false, 3)

        setBottomView(bottomView)

        setCancelable(true)

        val windowParams = WindowParams()
        windowParams.backgroundResource = R.drawable.hh_bg_intercept_dialog
        windowParams.paddingTop = 0
        windowParams.paddingBottom = getDimenPixelSize(R.dimen._17_5_dp)
        setWindowParams(windowParams)
    }

    override fun setupViews() {
        // If no view with this id exists, or it is not a ViewGroup, the height override is skipped
        // and the base setup still runs.
        val timePicker = rootView.findViewById<View>(R.id.time_picker) as? ViewGroup
        if (timePicker != null) {
            val lps = timePicker.layoutParams
            lps.height = getDimenPixelSize(R.dimen._167_5_dp)
            timePicker.layoutParams = lps
        }
        super.setupViews()
    }

    override fun notifySelection(columnsData: MutableList<OrderSelectorSortType>?, selectIndex: IntArray?) {
        // Reads element 0 of both arguments, so only one column is reported; a null argument
        // throws NullPointerException here.
        listener?.onItemSelected(columnsData!![0], selectIndex!![0])
    }

    override fun dismiss() {
        // A call when the fragment is not added or is hidden does nothing, and any exception from
        // the base dismiss is swallowed.
        if (isAdded && !isHidden) {
            try {
                super.dismiss()
            } catch (e: Throwable) {
                // failures while dismissing are ignored
            }
        }
    }

    fun setSortTypes(data: List<OrderSelectorSortType>) {
        // 排序类型数据provider
        setProviders(object : ItemProvider<OrderSelectorSortType> {
            // The column argument is ignored, so the same list is returned for every call.
            override fun provide(columnData: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
                return data
            }
        })
    }

    fun setListener(selectedListener: SelectedListener? = null) {
        listener = selectedListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                dismiss()
                onConfirm()
            }

            R.id.cancelBtn -> {
                // 如果是取消的话，回到进入前的状态
                tempSelectIndex = initSelectIndex
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)

        // Example: setSelection(2) before showing stores 2, so 2 becomes the baseline and is
        // applied after layout through view.post; otherwise the baseline is the base class's first
        // selected index.
        val selectIndex = tempSelectIndex
        if (selectIndex != null) {
            initSelectIndex = selectIndex
            view.post {
                setSelection(selectIndex)
                tempSelectIndex = null
            }
        } else {
            initSelectIndex = selectIndexes[0]
        }
    }

    fun setSelection(index: Int) {
        // Applies the index to every picker view immediately only when visible and not being
        // removed; otherwise it is deferred to onViewCreated.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach {
                it.setSelectedIndex(index)
            }
        } else {
            tempSelectIndex = index
        }
    }

    /**
     * 排序规则选择状态监听
     */
    interface SelectedListener {
        /**
         * The returned value is not used by this dialog.
         */
        fun onItemSelected(selected: OrderSelectorSortType,
                           index: Int): Any
    }

}
