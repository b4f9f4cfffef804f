package com.didi.sdk.business.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The common pages of the business modules. The app holds none of them, so no fragment resolves
 * here.
 */
public final class BusinessPageResolver implements PageResolver {
    private static final BusinessPageResolver INSTANCE = new BusinessPageResolver();

    private BusinessPageResolver() {
    }

    public static BusinessPageResolver getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public String resolvePage(@Nullable Fragment fragment) {
        return null;
    }
}
