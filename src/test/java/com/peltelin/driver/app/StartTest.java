/*
 * Runs against the HHDriverApplication that serves as the test application. Checks that its
 * start-up registered it as the global instance and app context, installed a business provider and
 * a tracking config, and set up the tracker to add a source type to every event. A second test
 * checks that ScreenWakeLockManager keeps its wake lock while any acquiring flag remains.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.*;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessConfig;
import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.OmegaConfig;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.ScreenWakeLockManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startSetsProviderAndTracker() {
        HHDriverApplication app = (HHDriverApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HHDriverApplication.getInstance());
        assertSame(app, AppContextHolder.getAppContext());

        BusinessConfig.Provider provider = BusinessApi.get().getProvider();
        assertEquals("101-2001-001", provider.getSourceId());
        // getExtra gives a different value on each call, so it is built fresh for each call rather
        // than stored.
        assertNotEquals(provider.getExtra(), provider.getExtra());
        assertEquals("http://127.0.0.1:8080/pay", provider.getPayHost());
        assertEquals(2, provider.getType());

        OmegaConfig config = BusinessTracker.getInstance().getConfig();
        assertSame(app, config.application);
        assertEquals("http://127.0.0.1:8080/mas", config.masHost);
        assertEquals("1", config.configInfo.getCompanyId());
        assertEquals("com.peltelin.driver", config.configInfo.getPackageName());
        assertEquals("", config.configInfo.getExtraInfo());
        assertEquals("com.example.driver.fictitious", config.configInfo.getVirtualPackageName());
        // The tracker holds source_type 2 as a common parameter, the same value as the provider
        // type.
        assertEquals(2, BusinessTracker.getInstance().getParam("source_type"));

        BusinessTracker.getInstance().track("hh_test_ck", Collections.singletonMap("k", "v"));
        Omega.Event last = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("hh_test_ck", last.eventId);
        assertEquals("v", last.attrs.get("k"));
        // track merges the common parameters into the caller's attributes.
        assertEquals(2, last.attrs.get("source_type"));
    }

    @Test
    public void wakeLockHeldUntilEveryFlagReleased() {
        ScreenWakeLockManager manager = new ScreenWakeLockManager();
        manager.acquireWakeLock(ScreenWakeLockManager.FLAG_SCREEN_LIGHT_ONLINE_STATUS);
        manager.acquireWakeLock(ScreenWakeLockManager.FLAG_SCREEN_LIGHT_ORDER_SERVING);
        assertTrue(manager.wakeLock.isHeld());
        manager.releaseWakeLock(ScreenWakeLockManager.FLAG_SCREEN_LIGHT_ORDER_SERVING);
        // Releasing one flag keeps the lock while the other flag is still held. Only releasing the
        // last flag turns the lock off.
        assertTrue(manager.wakeLock.isHeld());
        manager.releaseWakeLock(ScreenWakeLockManager.FLAG_SCREEN_LIGHT_ONLINE_STATUS);
        assertFalse(manager.wakeLock.isHeld());
    }
}
