/*
 * Sends a fire-and-forget GET to an exposure URL through one OkHttp client shared by all reports.
 * The response is discarded, and failures are only logged through ServiceLocator's logger.
 */
package com.didi.sdk.business.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports that a resource was shown, by requesting the exposure URL that came with it.
 */
public final class ExposureReporter {
    private static final ExposureReporter INSTANCE = new ExposureReporter();
    /**
     * One client for all reports, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private ExposureReporter() {
    }

    public static ExposureReporter getInstance() {
        return INSTANCE;
    }

    /** Requests {@code url} in the background; an empty or malformed URL is only logged. */
    public void reportExposure(String url, int type) {
        // HttpUrl.parse returns null for text that is not an http or https URL, so a null, empty
        // or malformed url all end in the same logged return.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            ServiceLocator.log().d("exposure url invalid: " + url);
            return;
        }
        ServiceLocator.log().d("exposure type " + type + ": " + url);
        // enqueue returns at once; the callbacks run on OkHttp's dispatcher threads, not the
        // caller's.
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ServiceLocator.log().d("exposure failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection back to the pool; the body is never read.
                response.close();
            }
        });
    }
}
