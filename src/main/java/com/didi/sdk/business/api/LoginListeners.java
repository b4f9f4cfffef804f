/*
 * Holds LoginStateListener, which is called with the new signed-in state.
 */
package com.didi.sdk.business.api;

/**
 * Callbacks of the sign-in state.
 */
public final class LoginListeners {
    private LoginListeners() {
    }

    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }
}
