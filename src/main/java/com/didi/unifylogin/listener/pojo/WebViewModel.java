/*
 * Carries the data for opening a web page: a URL, a title and the Activity to open it from, with
 * the Activity held through a WeakReference so this model does not keep it from being collected.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {

    public WeakReference<Activity> activityRef;
    public String pageUrl;
    public String title;

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Throws NullPointerException if setActivity has not been called, and returns null once the
     * referenced Activity has been garbage-collected.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Each call wraps the activity in a new WeakReference, replacing the previous one.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

}
