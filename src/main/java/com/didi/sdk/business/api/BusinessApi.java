/*
 * A singleton that the business modules reach through any of three equivalent accessors for the
 * application context, the host's config provider and the activity on top. watchActivities must be
 * called once at startup with the Application. It resets AppStatusListener's counter, forwards
 * activity starts and stops to it, and keeps a weak reference to the last resumed activity.
 * getProvider returns null until setProvider is called, and getTopActivity returns null until an
 * activity resumes after watchActivities.
 */
package com.didi.sdk.business.api;

import app.core2.AppContextHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Entry of the business modules: holds the host app's {@link BusinessConfig.Provider}.
 */
public final class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();
    private BusinessConfig.Provider provider;
    /**
     * Weak so that holding the top activity does not keep a finished activity in memory; it starts
     * as an empty reference so get() returns null without a null check.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    private BusinessApi() {
    }

    public static BusinessApi get() {
        return INSTANCE;
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // Reads AppContextHolder on every call; nothing is cached here.
        return AppContextHolder.getAppContext();
    }

    public void setProvider(BusinessConfig.Provider provider) {
        this.provider = provider;
    }

    public BusinessConfig.Provider getProvider() {
        return provider;
    }

    /**
     * The activity last resumed and not yet destroyed; null before any.
     */
    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void hideLoading() {
        // Dismisses whatever loading last registered with LoadingManager, and does nothing if none
        // has.
        LoadingManager.getInstance().dismiss();
    }

    /**
     * Follows the app's activities for {@link #getTopActivity()} and for the app's foreground state
     * ({@link AppStatusListener}); the app calls it at start.
     */
    public void watchActivities(Application app) {
        // The counter is reset before registering so that it counts only the starts and stops
        // these callbacks will see.
        AppStatusListener.getInstance().reset();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppStatusListener.getInstance().onActivityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so the activity resumed last wins even while
                // earlier ones are alive.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppStatusListener.getInstance().onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compares identity, so destroying an activity that is not on top leaves the
                // reference alone; a reference already cleared by the collector yields null and
                // matches no activity.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }
}
