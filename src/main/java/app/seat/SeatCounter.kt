/*
 * Reads seat counts from a ConfirmInfo that may be null, treating missing or below-one values as
 * absent.
 */
package app.seat

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import kotlin.math.min

internal object SeatCounter {

    @JvmStatic
    fun getDefaultSeatCount(confirmInfo: ConfirmInfo?): Int {
        return confirmInfo?.seatInfo?.defaultSeatCount?.takeIf { it >= 1 } ?: 4 // 默认四个座位
    }

    @JvmStatic
    fun getSeatCount(confirmInfo: ConfirmInfo?): Int {
        val defaultValue = getDefaultSeatCount(confirmInfo)
        // The count is capped by the default: a count of 6 with a default of 4 gives 4, and a
        // count of 0 gives the default.
        return confirmInfo?.seatInfo?.count?.takeIf { it >= 1 }?.let {
            min(defaultValue, it)
        } ?: defaultValue
    }
}
