/*
 * Checks when the singleton wake-lock manager disables the keyguard and when it gives the keyguard
 * back. One test disables it directly and then resumes an activity. The other uses the screen-off
 * variant while Robolectric's power shadow switches the screen between interactive and not. Both
 * tests inspect the manager's keyguardLock field, which holds the lock only while the keyguard is
 * disabled.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenWakeLockManagerTest {
    @Before
    public void freshInstance() {
        // Clearing the static instance makes getInstance build a new manager for each test, so a
        // lock left by one test cannot carry into the next.
        ScreenWakeLockManager.instance = null;
    }

    @Test
    public void keyguardDisabledOnceUntilAnActivityResumes() {
        ScreenWakeLockManager manager = ScreenWakeLockManager.getInstance();
        manager.disableKeyguard();
        assertNotNull(manager.keyguardLock);
        assertFalse(shadowOf(manager.keyguardLock).isEnabled());
        android.app.KeyguardManager.KeyguardLock lock = manager.keyguardLock;
        // A second disable while a lock is held reuses that same lock instead of taking a new one,
        // which is why assertSame holds.
        manager.disableKeyguard();
        assertSame(lock, manager.keyguardLock);

        // Setting up any activity takes it through resume. After that the manager has dropped its
        // lock, and the old lock reports the keyguard enabled again.
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(manager.keyguardLock);
        assertTrue(shadowOf(lock).isEnabled());
    }

    @Test
    public void keyguardLeftAloneWhileScreenOn() {
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        ScreenWakeLockManager manager = ScreenWakeLockManager.getInstance();
        // Interactive true means the screen is on, so the screen-off variant must leave
        // keyguardLock null. Once the screen is reported off, it takes a lock.
        shadowOf(power).setIsInteractive(true);
        manager.disableKeyguardIfScreenOff();
        assertNull(manager.keyguardLock);
        shadowOf(power).setIsInteractive(false);
        manager.disableKeyguardIfScreenOff();
        assertNotNull(manager.keyguardLock);
        manager.reenableKeyguard();
    }
}
