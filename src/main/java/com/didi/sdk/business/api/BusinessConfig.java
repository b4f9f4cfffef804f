/*
 * Holds Provider, which the host implements and hands to BusinessApi.setProvider to supply these
 * values.
 */
package com.didi.sdk.business.api;

/**
 * What the business modules ask the host app for.
 */
public final class BusinessConfig {
    private BusinessConfig() {
    }

    public interface Provider {
        String getSourceId();

        String getExtra();

        String getPayHost();

        int getType();
    }
}
