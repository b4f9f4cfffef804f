/*
 * A singleton exposing the broadcast-order module's PageResolver, a lambda that answers null for
 * every fragment, null included.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.PageResolver;

/**
 * The broadcast order module's service.
 */
public final class BroadOrderBusinessService {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private BroadOrderBusinessService() {
    }

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    public PageResolver getPageResolver() {
        return pageResolver;
    }
}
