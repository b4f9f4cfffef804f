package com.didi.sdk.business.api;

/**
 * Server hosts, read from the settings in res/values/config.xml.
 */
public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();
    private String poiHost;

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

    /** The POI server (reverse geocoding); {@link #setPoiHost} points it elsewhere. */
    public String getPoiHost() {
        return poiHost != null ? poiHost : AppInfoProvider.setting("poi_host");
    }

    public void setPoiHost(String host) {
        poiHost = host;
    }
}
