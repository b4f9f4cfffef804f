/*
 * Pairs a car option or a seat count with a selection flag that can change while the wrapped value
 * stays fixed.
 */
package items

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/**
 * The rows of the trip confirmation lists, each knowing whether it is the chosen one.
 */
object SelectionItems {
    class CarItemModel(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatItemModel(val seatNumber: Int, var isSelected: Boolean)
}
