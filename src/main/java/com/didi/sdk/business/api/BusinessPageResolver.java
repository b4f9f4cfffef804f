package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page a URL names: the app or browser that handles it is started with the URL.
 */
public final class BusinessPageResolver {
    public static final BusinessPageResolver instance = new BusinessPageResolver();

    private BusinessPageResolver() {
    }

    public static BusinessPageResolver getInstance() {
        return instance;
    }

    public void navigate(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ServiceLocator.log().f("no page for " + url);
        }
    }
}
