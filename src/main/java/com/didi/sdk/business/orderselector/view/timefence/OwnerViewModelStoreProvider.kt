package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer] each time it is invoked.
 */
class OwnerViewModelStoreProvider<Owner : ViewModelStoreOwner>(
    private val ownerProducer: () -> Owner
) : () -> ViewModelStore {

    /**
     * Calls ownerProducer on every invoke, so the current owner's store is returned, never cached.
     */
    override operator fun invoke() = ownerProducer().viewModelStore
}
