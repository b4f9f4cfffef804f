/*
 * Checks that AppConfigManager is ready only while it holds an enabled config. The test moves the
 * manager from no config, to a disabled one, to an enabled one, and back to null. It then checks
 * that the context passed in is still held by AppContextHolder after the reset.
 */
package app.core2;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
    /**
     * Builds a minimal AppConfig with two fixed answers, so each step sets exactly one flag and
     * one context.
     */
    private static AppConfig config(boolean enabled, Context context) {
        return new AppConfig() {
            @Override public boolean isEnabled() { return enabled; }
            @Override public Context getAppContext() { return context; }
        };
    }

    @Test
    public void readyOnlyWithAnEnabledConfig() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfigManager manager = new AppConfigManager();
        assertFalse(manager.isReady());
        manager.setAppConfig(config(false, app));
        assertFalse(manager.isReady());
        // The context is wrapped on purpose: the assertSame below shows the manager hands back the
        // Application, not the wrapper passed in.
        manager.setAppConfig(config(true, new ContextWrapper(app)));
        assertTrue(manager.isReady());
        assertSame(app, manager.getContext());
        // Clearing the config makes the manager not ready, yet AppContextHolder keeps the
        // Application it was given earlier.
        manager.setAppConfig(null);
        assertFalse(manager.isReady());
        assertSame(app, AppContextHolder.getAppContext());
        // setLogLevel returns the level it was given, here 3.
        assertEquals(3, manager.setLogLevel(3));
    }
}
