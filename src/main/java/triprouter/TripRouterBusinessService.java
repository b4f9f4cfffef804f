/*
 * An eagerly created singleton whose only state is a page resolver that returns null for every
 * fragment.
 */
package triprouter;

import com.didi.sdk.business.api.PageResolver;

/**
 * The trip router's service.
 */
public final class TripRouterBusinessService {
    private static final TripRouterBusinessService INSTANCE = new TripRouterBusinessService();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private TripRouterBusinessService() {
    }

    public static TripRouterBusinessService getInstance() {
        return INSTANCE;
    }

    /**
     * Callers must handle a null page, because this resolver never returns anything else.
     */
    public PageResolver getPageResolver() {
        return pageResolver;
    }
}
