package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the pages that the business modules name by URL.
 */
public final class BusinessPageResolver {
    private static final BusinessPageResolver INSTANCE = new BusinessPageResolver();

    private BusinessPageResolver() {
    }

    public static BusinessPageResolver getInstance() {
        return INSTANCE;
    }

    /** Views {@code url}; an empty URL opens nothing. */
    public void openPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
