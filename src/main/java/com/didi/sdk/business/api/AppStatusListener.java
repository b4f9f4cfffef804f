package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (state {@link #ACTIVE}: its first
 * activity starts) and when it leaves it ({@link #INACTIVE}: its last started activity stops).
 */
public final class AppStatusListener implements Application.ActivityLifecycleCallbacks {
    public static final int INACTIVE = 0;
    public static final int ACTIVE = 1;
    private static final AppStatusListener INSTANCE = new AppStatusListener();
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;

    private AppStatusListener() {
    }

    public static AppStatusListener getInstance() {
        return INSTANCE;
    }

    /** Hears the app's activities; the app's start calls this once. */
    public void watch(Application app) {
        startedActivities = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    private void notifyState(int state) {
        for (StateListener listener : listeners) {
            listener.onAppStatChanged(state);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            notifyState(ACTIVE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            notifyState(INACTIVE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Hears the app's state: {@link #ACTIVE} or {@link #INACTIVE}. */
    public interface StateListener {
        void onAppStatChanged(int state);
    }
}
