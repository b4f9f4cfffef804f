/*
 * A single slot for whichever loading service registered last; dismiss forwards to it and does
 * nothing when the slot is empty.
 */
package com.didi.sdk.business.api;

/**
 * Holds the loading that is showing, so that any module can hide it. The loading dialog sets
 * itself here when it shows.
 */
public final class LoadingManager {
    private static final LoadingManager INSTANCE = new LoadingManager();
    private Service service;

    /** What shows a loading. */
    public interface Service {
        void dismiss();
    }

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void setService(Service service) {
        // Replaces any earlier service, so only the last registered loading can be dismissed from
        // here; passing null clears the slot.
        this.service = service;
    }

    public void dismiss() {
        if (service != null) {
            service.dismiss();
        }
    }
}
