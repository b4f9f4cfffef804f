package driver;

import com.didi.sdk.business.api.PageResolver;

/**
 * The driver's session.
 */
public final class DriverSession {
    private static final DriverSession INSTANCE = new DriverSession();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private DriverSession() {
    }

    public static DriverSession getInstance() {
        return INSTANCE;
    }

    public PageResolver getPageResolver() {
        return pageResolver;
    }
}
