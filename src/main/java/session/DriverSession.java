package session;

import com.didi.sdk.business.api.PageResolver;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The driver's session: the orders known on this device and the page resolver.
 */
public final class DriverSession {
    private static final DriverSession INSTANCE = new DriverSession();
    private final OrderCache orderCache = new OrderCache();
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private DriverSession() {
    }

    public static DriverSession getInstance() {
        return INSTANCE;
    }

    public static DriverSession instance() {
        return INSTANCE;
    }

    /** True while the driver is online, taking orders. */
    public boolean isWorking() {
        return OnlineStateBusinessService.getInstance().isOnline();
    }

    public OrderCache getOrderCache() {
        return orderCache;
    }

    public PageResolver getPageResolver() {
        return pageResolver;
    }

    /**
     * Ids of the orders cached on this device.
     */
    public static final class OrderCache {
        private final Set<String> orderIds = ConcurrentHashMap.newKeySet();

        public void putOrderId(String orderId) {
            orderIds.add(orderId);
        }

        /** The cached order's id, or null when the order is not cached. */
        public String getOrder(String orderId) {
            return orderId != null && orderIds.contains(orderId) ? orderId : null;
        }
    }
}
