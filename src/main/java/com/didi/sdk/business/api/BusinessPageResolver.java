/*
 * Opens business pages by firing a generic view intent for a URL, which leaves the choice of
 * handler to the system. navigate and openPage are the same call. As a PageResolver it knows no
 * fragment.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Opens the pages that the business modules name by URL. The app holds none of the common pages, so
 * no fragment resolves here.
 */
public final class BusinessPageResolver implements PageResolver {
    public static final BusinessPageResolver instance = new BusinessPageResolver();

    private BusinessPageResolver() {
    }

    public static BusinessPageResolver getInstance() {
        return instance;
    }

    /** Views {@code url}; an empty URL opens nothing. */
    public void openPage(Context context, String url) {
        // A null context or a null or empty URL returns quietly rather than starting an intent
        // with nothing to view.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK; otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // No catch here: if nothing handles the URL, ActivityNotFoundException reaches the caller,
        // unlike in JumpReporter.
        context.startActivity(intent);
    }

    /** The same as {@link #openPage}, under the name some callers use. */
    public void navigate(Context context, String url) {
        openPage(context, url);
    }

    @Nullable
    @Override
    public String resolvePage(@Nullable Fragment fragment) {
        return null;
    }
}
