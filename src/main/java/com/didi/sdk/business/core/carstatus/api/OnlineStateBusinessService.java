package com.didi.sdk.business.core.carstatus.api;

/**
 * The driver's online state; the driver starts offline.
 */
public final class OnlineStateBusinessService {
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    private volatile boolean online;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }
}
