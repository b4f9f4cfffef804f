/*
 * Downgrades each outgoing request URL from https to http before the request continues down the
 * OkHttp chain. This happens only when a remote toggle allows it, the device runs Android N or
 * later, and the platform network security policy permits cleartext traffic to the URL's host;
 * otherwise the URL passes through unchanged. rewriteToHttp is public and static, so the same rule
 * can be applied to plain strings outside the chain.
 */
package com.didi.map.nettransformation;

import android.net.Uri;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites outgoing request URLs from HTTPS to plain HTTP when the Apollo
 * switch is enabled and the app's network security policy permits cleartext
 * traffic to the host; other requests keep HTTPS.
 */
public class UrlOkInterceptor implements Interceptor {

    public static final String APOLLO_SWITCH_KEY = "net_transform_https2http_v2";
    public static final String HTTPS_SCHEME = "https";
    public static final String HTTP_SCHEME = "http";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        HttpUrl url = req.url();
        String urlStr = url.toString();
        // The request is always rebuilt from the string, even when no rewrite happened.
        urlStr = rewriteToHttp(urlStr);
        Request request = req.newBuilder()
                .url(urlStr)
                .build();
        return chain.proceed(request);
    }

    public static String rewriteToHttp(String urlStr) {
        // The checks short-circuit left to right, so the API level test runs before
        // NetworkSecurityPolicy.isCleartextTrafficPermitted(String), which exists only from N.
        if (!TextUtils.isEmpty(urlStr) && urlStr.length() >= 8
                && Apollo.getToggle(APOLLO_SWITCH_KEY).allow()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(Uri.parse(urlStr).getHost())) {
            urlStr = urlStr.replaceFirst("^" + HTTPS_SCHEME + ":", HTTP_SCHEME + ":");
        }
        return urlStr;
    }

}
