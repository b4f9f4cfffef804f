package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page a url names.
 */
public final class BusinessPageResolver {
    private static final BusinessPageResolver INSTANCE = new BusinessPageResolver();

    private BusinessPageResolver() {
    }

    public static BusinessPageResolver getInstance() {
        return INSTANCE;
    }

    /** Starts the activity that views the url; from a non-activity context in a new task. */
    public void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
