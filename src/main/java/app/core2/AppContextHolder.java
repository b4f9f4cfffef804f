/*
 * Static store for one Context; the setter keeps the argument's application context, so a
 * passed-in activity itself is not held.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Global Context
 */
public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void setAppContext(@NonNull Context application) {
        appContext = application.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
