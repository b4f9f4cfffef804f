/*
 * A process-wide singleton holding the driver's per-device state: a concurrent set of cached order
 * ids, a holder for the current order, and an in-service flag. Online status is not stored here;
 * it is read from OnlineStateBusinessService on each call. The fields are volatile or concurrent,
 * so threads can read and write them without locks. Even so, a read followed by a write is not
 * atomic as a pair.
 */
package session;

import com.didi.sdk.business.api.PageResolver;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The driver's session: the current order, the orders known on this device and the page resolver.
 */
public final class DriverSession {
    private static final DriverSession INSTANCE = new DriverSession();
    private final OrderCache orderCache = new OrderCache();
    private final OrderHolder orderHolder = new OrderHolder();
    /**
     * Starts false and changes only through setInService.
     */
    private volatile boolean inService;
    // The app holds none of this module's pages, so no fragment resolves to one.
    private final PageResolver pageResolver = fragment -> null;

    private DriverSession() {
    }

    public static DriverSession getInstance() {
        return INSTANCE;
    }

    /** True while the driver is online, taking orders. */
    public boolean isWorking() {
        // Nothing is cached, so the answer follows the online service's state at the moment of the
        // call.
        return OnlineStateBusinessService.getInstance().isOnline();
    }

    public OrderHolder getOrderHolder() {
        return orderHolder;
    }

    /** True while the driver is serving an order (picked up, not yet finished). */
    public boolean isInService() {
        return inService;
    }

    public void setInService(boolean inService) {
        this.inService = inService;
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
        /**
         * A concurrent key set: threads can add and look up ids without locking, and a duplicate
         * id is stored only once.
         */
        private final Set<String> orderIds = ConcurrentHashMap.newKeySet();

        public void putOrderId(String orderId) {
            // A null id throws, because ConcurrentHashMap keys cannot be null.
            orderIds.add(orderId);
        }

        /** The cached order's id, or null when the order is not cached. */
        public String getOrder(String orderId) {
            // The null check comes first because contains(null) on this set throws. For example,
            // after putOrderId("A1"), getOrder("A1") returns "A1"; any id never put returns null.
            return orderId != null && orderIds.contains(orderId) ? orderId : null;
        }
    }

    /** The order the driver is on now, if any. */
    public static final class OrderHolder {
        /**
         * Volatile, so an order set on one thread is seen by readers on other threads. Null means
         * there is no current order.
         */
        private volatile Order currentOrder;

        public Order getCurrentOrder() {
            return currentOrder;
        }

        public void setCurrentOrder(Order order) {
            currentOrder = order;
        }
    }

    /** An order of the driver's, active until it ends or is cancelled. */
    public static final class Order {
        private final String orderId;
        /**
         * Fixed at construction, so changing whether an order is active takes a new Order placed
         * in OrderHolder.
         */
        private final boolean active;

        public Order(String orderId, boolean active) {
            this.orderId = orderId;
            this.active = active;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isActive() {
            return active;
        }
    }
}
