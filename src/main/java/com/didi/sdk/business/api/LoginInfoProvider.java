package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The signed-in user. Sign-in itself is a service the app does not hold here: nobody is signed in
 * until {@link #setUser} is called (only a test does), and {@link #login} only counts the request.
 */
public final class LoginInfoProvider {
    private static final LoginInfoProvider INSTANCE = new LoginInfoProvider();
    private String uid = "";
    private String token = "";
    private int loginRequests;

    private LoginInfoProvider() {
    }

    public static LoginInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setUser(String uid, String token) {
        this.uid = uid == null ? "" : uid;
        this.token = token == null ? "" : token;
    }

    /** Asks for sign-in; the answer stays "not signed in". */
    public void login(Context context) {
        loginRequests++;
        ServiceLocator.log().d("login requested from " + context.getClass().getSimpleName());
    }

    public int getLoginRequests() {
        return loginRequests;
    }
}
