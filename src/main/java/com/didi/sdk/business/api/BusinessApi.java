package com.didi.sdk.business.api;

/**
 * Entry of the business modules: holds the host app's {@link BusinessConfig.Provider}.
 */
public final class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();
    private BusinessConfig.Provider provider;

    private BusinessApi() {
    }

    public static BusinessApi get() {
        return INSTANCE;
    }

    public void setProvider(BusinessConfig.Provider provider) {
        this.provider = provider;
    }

    public BusinessConfig.Provider getProvider() {
        return provider;
    }
}
