/*
 * Exposes one eagerly created instance whose PageResolver returns null for every fragment.
 */
package buddy;

import com.didi.sdk.business.api.PageResolver;

/**
 * The buddy module's service.
 */
public final class BuddyBusinessService {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BuddyBusinessService INSTANCE = new BuddyBusinessService();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private BuddyBusinessService() {
    }

    public static BuddyBusinessService getInstance() {
        return INSTANCE;
    }

    public PageResolver getPageResolver() {
        return pageResolver;
    }
}
