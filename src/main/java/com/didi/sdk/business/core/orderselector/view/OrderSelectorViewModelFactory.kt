/*
 * Looks up a creator for each order tab type and asks it for that tab's ViewModel. Only
 * HH_SELECTOR has a creator, so every other tab gets null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    /**
     * The values are typed as the concrete creator, not ViewModelCreator, so lookups yield
     * InstantOrderListViewModel without a cast. The map is built once, on first access.
     */
    val factories by lazy<Map<OrderTabType, InstantOrderListCreator>> {
        mapOf(
            OrderTabType.HH_SELECTOR to InstantOrderListCreator()
        )
    }
    interface ViewModelCreator {
        /**
         * 根据ViewModelStoreOwner创建ViewModel
         */
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }

    /**
     * 根据tabType 以及继承了ViewModelStoreOwner子类作为参数返回具体ViewModel
     *
     * tabType 代表着选单页面的其中一个流程，用来创建对应的ViewModel
     * owner 传入ViewModel持久化的ViewModelStore
     */
    fun getViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        // A tab with no entry leaves factory null, so create is skipped and null is returned.
        val factory = factories[tabType]
        return factory?.create(owner)
    }
}
