/*
 * Checks that the provider asks its owner supplier on every invoke instead of keeping the first
 * store: after the current owner changes, the next call returns the new owner's store.
 */
package com.didi.sdk.business.orderselector.view.timefence;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.Test;

public class OwnerViewModelStoreProviderTest {
    @Test
    public void answersTheCurrentOwnersStore() {
        ViewModelStore first = new ViewModelStore();
        ViewModelStore second = new ViewModelStore();
        // A one-element array lets the lambdas see the reassignment, because Java lambdas can only
        // capture effectively final locals.
        ViewModelStoreOwner[] current = {() -> first};
        OwnerViewModelStoreProvider<ViewModelStoreOwner> provider = new OwnerViewModelStoreProvider<>(() -> current[0]);
        assertSame(first, provider.invoke());
        current[0] = () -> second;
        assertSame(second, provider.invoke());
    }
}
