/*
 * Host-supplied on/off switch, Android context and optional tag, empty by default.
 */
package app.core2;

import android.content.Context;

/**
 * DF App config
 */
public interface AppConfig {
    boolean isEnabled();
    Context getAppContext();
    default String getTag() {
        return "";
    }

}
