/*
 * Counts started activities so that per-activity start and stop callbacks become two app-wide
 * events: ACTIVE when the count leaves zero and INACTIVE when it returns to zero. The single
 * instance is fed by the lifecycle callbacks that BusinessApi.watchActivities registers, and that
 * method calls reset first so the count starts from zero. Listeners run on the thread that
 * delivers the callback.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (state {@link #ACTIVE}: its first
 * activity starts) and when it leaves it ({@link #INACTIVE}: its last started activity stops).
 * {@link BusinessApi#watchActivities} feeds it the activities' starts and stops.
 */
public final class AppStatusListener {
    public static final int INACTIVE = 0;
    public static final int ACTIVE = 1;
    private static final AppStatusListener INSTANCE = new AppStatusListener();
    /**
     * Copy-on-write, so notifyState walks a snapshot and a listener may remove itself inside
     * onAppStatChanged without a ConcurrentModificationException.
     */
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities started and not yet stopped; it never goes below zero because
     * onActivityStopped checks it first.
     */
    private int startedActivities;

    private AppStatusListener() {
    }

    public static AppStatusListener getInstance() {
        return INSTANCE;
    }

    /** A new process: no activity has started yet. */
    void reset() {
        startedActivities = 0;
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

    void onActivityStarted() {
        // The post-increment compares the old value, so only the step from 0 to 1 notifies; a
        // second activity starting over the first moves 1 to 2 silently.
        if (startedActivities++ == 0) {
            notifyState(ACTIVE);
        }
    }

    void onActivityStopped() {
        // A stop that arrives with the count at 0 is ignored instead of driving it negative, such
        // as one for an activity started before the callbacks were registered. Only the step from
        // 1 to 0 reports INACTIVE.
        if (startedActivities > 0 && --startedActivities == 0) {
            notifyState(INACTIVE);
        }
    }

    /** Hears the app's state: {@link #ACTIVE} or {@link #INACTIVE}. */
    public interface StateListener {
        void onAppStatChanged(int state);
    }
}
