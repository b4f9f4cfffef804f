/*
 * Gives server hosts by key: each getter reads one named setting through AppInfoProvider.setting
 * on every call. Nothing is cached here, so the lookup's result passes through unchanged. The key
 * strings must match the setting names exactly.
 */
package com.didi.sdk.business.api;

/**
 * Server hosts, read from the settings in res/values/config.xml.
 */
public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String getPayHost() {
        return AppInfoProvider.setting("pay_host");
    }

    public String getMasHost() {
        return AppInfoProvider.setting("mas_host");
    }

    public String getOmegaHost() {
        return AppInfoProvider.setting("omega_host");
    }

    public String getSfcHost() {
        return AppInfoProvider.setting("sfc_host");
    }

    /** The POI server (reverse geocoding). */
    public String getPoiHost() {
        return AppInfoProvider.setting("poi_host");
    }

    /** The host of the app's own web pages. */
    public String getWebHost() {
        return AppInfoProvider.setting("web_host");
    }
}
