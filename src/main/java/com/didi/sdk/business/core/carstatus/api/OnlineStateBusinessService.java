package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.WebViewManager;

/**
 * The driver's online state; a change is told to the open web pages.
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

    public void setOnline(boolean online) {
        if (this.online == online) {
            return;
        }
        this.online = online;
        WebViewManager.getInstance().notifyOnlineStateChanged(online ? 1 : 0);
    }
}
