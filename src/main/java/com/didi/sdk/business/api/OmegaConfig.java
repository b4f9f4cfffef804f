/*
 * Immutable analytics configuration. The Builder collects the application, the two hosts and the
 * ConfigInfo in any order, and build copies them into final fields. Nothing is validated, so any
 * value never set stays null in the result.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Configuration of the analytics tracker, made by its {@link Builder}.
 */
public final class OmegaConfig {
    public final Application application;
    public final String masHost;
    public final String omegaHost;
    public final ConfigInfo configInfo;

    /**
     * Copies the builder's fields once, so changing the builder after build does not affect a
     * config already made.
     */
    private OmegaConfig(Builder builder) {
        application = builder.application;
        masHost = builder.masHost;
        omegaHost = builder.omegaHost;
        configInfo = builder.configInfo;
    }

    public interface ConfigInfo {
        String getCompanyId();

        String getPackageName();

        String getExtraInfo();

        String getVirtualPackageName();
    }

    /**
     * Each setter returns the same builder so calls chain; calling one twice keeps the last value.
     */
    public static final class Builder {
        private Application application;
        private String masHost;
        private String omegaHost;
        private ConfigInfo configInfo;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder configInfo(ConfigInfo configInfo) {
            this.configInfo = configInfo;
            return this;
        }

        public OmegaConfig build() {
            // build may be called more than once; each call makes a separate config from the
            // builder's current values.
            return new OmegaConfig(this);
        }
    }
}
