/*
 * Checks an order id against the single order held in BroadOrderManager's cache, and treats a
 * missing, mismatched or stale entry as expired.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;

/**
 * Tells whether the broadcast order cached for an order id is too old to be restored: it is valid
 * for {@link #MAX_AGE_MS} after it was cached.
 */
public final class OrderCacheValidator {
    /**
     * 10 * 60 * 1000 ms is ten minutes; the L suffix makes the product a long.
     */
    public static final long MAX_AGE_MS = 10 * 60 * 1000L;
    private static final OrderCacheValidator INSTANCE = new OrderCacheValidator();

    private OrderCacheValidator() {
    }

    public static OrderCacheValidator getInstance() {
        return INSTANCE;
    }

    /** True when no order with this id is cached, or it was cached longer ago than allowed. */
    public boolean isExpired(String orderId) {
        BroadOrderManager.Cache cache = BroadOrderManager.getInstance().getCache();
        // Short-circuits: a null id or an empty cache returns true before the id or age is read.
        // With cachedAt = t, the result turns true only once now exceeds t + 600000 ms, because
        // the test is strictly greater.
        return orderId == null || cache.getOrder() == null || !orderId.equals(cache.getOrder().getOrderId())
                || System.currentTimeMillis() - cache.getCachedAt() > MAX_AGE_MS;
    }
}
