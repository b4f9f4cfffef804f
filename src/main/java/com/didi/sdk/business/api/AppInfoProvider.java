/*
 * Reads the app's identity and theme values. setting looks up a string resource by name at run
 * time, and the package name and launcher label come from the app context. Every getter reads
 * again on each call and nothing is cached. The instance field and getInstance return the same
 * eagerly created object.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import app.core2.AppContextHolder;

/**
 * The app's identity: app id and company id from the settings in res/values/config.xml, the package
 * name from the running app.
 */
public final class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();
    public static final AppInfoProvider instance = INSTANCE;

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

    /** The app's name as the launcher shows it (the manifest's label). */
    public String getAppName() {
        Context context = AppContextHolder.getAppContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The arguments the server's text templates are formatted with: the app name is %1$s. */
    public Object[] textFormatConfig() {
        // Example: an app labelled Foo gives {"Foo"}, so the template "Welcome to %1$s" formats to
        // "Welcome to Foo".
        return new Object[]{getAppName()};
    }

    /** The app's theme gradient, first and last colour ("#RRGGBB"). */
    public String getStartColor() {
        return setting("theme_start_color");
    }

    public String getEndColor() {
        return setting("theme_end_color");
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
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so a missing setting fails instead of returning null.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
