/*
 * A single, eagerly made instance hands out one PageResolver, the same lambda on every call, which
 * resolves every fragment to null.
 */
package com.didi.sdk.business.core.orderselector.api;

import com.didi.sdk.business.api.PageResolver;

/**
 * The order pool module's service.
 */
public final class OrderPoolBusinessService {
    private static final OrderPoolBusinessService INSTANCE = new OrderPoolBusinessService();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    /**
     * Private, so getInstance is the only way in.
     */
    private OrderPoolBusinessService() {
    }

    public static OrderPoolBusinessService getInstance() {
        return INSTANCE;
    }

    public PageResolver getPageResolver() {
        return pageResolver;
    }
}
