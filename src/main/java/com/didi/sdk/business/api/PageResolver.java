package com.didi.sdk.business.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Names the page a fragment shows, for the pages its owner knows.
 */
public interface PageResolver {
    /** The page name of {@code fragment}, or null when it is none of the owner's pages. */
    @Nullable
    String resolvePage(@Nullable Fragment fragment);
}
