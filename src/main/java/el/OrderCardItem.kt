package el

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/**
 * An entry of the carpool order list.
 */
sealed class OrderCardItem {

    /** An order card. */
    class Item(val order: SFCOrderResponse.Order?) : OrderCardItem()
}
