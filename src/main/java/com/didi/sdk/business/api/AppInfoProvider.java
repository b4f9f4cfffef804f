package com.didi.sdk.business.api;

import android.content.Context;

import app.core2.AppContextHolder;

/**
 * The app's identity: app id and company id from the settings in res/values/config.xml, the package
 * name from the running app.
 */
public final class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {
    }

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return setting("app_id");
    }

    public String getCompanyId() {
        return setting("company_id");
    }

    public String getPackageName() {
        return AppContextHolder.getAppContext().getPackageName();
    }

    /**
     * A system property of the same name, when set, stands before the resource, so that a run can
     * point a host at another port of this machine.
     */
    static String setting(String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        Context context = AppContextHolder.getAppContext();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
