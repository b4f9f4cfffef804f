/*
 * Wraps the sign-in service's static calls and turns a null token or uid into an empty string, so
 * callers test isEmpty rather than null.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import signin.SignIn;

/**
 * The signed-in user, as the sign-in service knows it: empty uid and token while nobody is signed
 * in.
 */
public final class LoginInfoProvider {
    private static final LoginInfoProvider INSTANCE = new LoginInfoProvider();

    private LoginInfoProvider() {
    }

    public static LoginInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        String token = SignIn.getToken();
        return token == null ? "" : token;
    }

    public String getUid() {
        String uid = SignIn.getUid();
        return uid == null ? "" : uid;
    }

    /** Asks the sign-in service to sign the user in. */
    public void login(Context context) {
        // The context is used only to log its class name, but it is dereferenced, so a null
        // context throws before sign-in is requested.
        ServiceLocator.log().d("login requested from " + context.getClass().getSimpleName());
        SignIn.requestSignIn();
    }
}
