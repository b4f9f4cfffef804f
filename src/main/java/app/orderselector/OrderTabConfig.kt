/*
 * Supplies the default order selector tabs, which hold only HH_SELECTOR.
 */
package app.orderselector

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabConfig {
    companion object {
        fun getDefaultTabs(): List<OrderTabType> {
            return listOf(OrderTabType.HH_SELECTOR)
        }
    }
}
