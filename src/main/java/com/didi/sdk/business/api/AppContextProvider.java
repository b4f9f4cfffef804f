/*
 * A singleton that forwards every getAppContext call to AppContextHolder, so it returns whatever
 * context the holder has at that moment.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import app.core2.AppContextHolder;

/**
 * The app's context, as the start put it into {@link AppContextHolder}.
 */
public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextHolder.getAppContext();
    }
}
