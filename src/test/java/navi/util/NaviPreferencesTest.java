/*
 * Tests that NaviPreferences keeps a stored URL across release and a fresh getInstance. Saving an
 * empty photo set drops the key, so the getter then gives null rather than an empty set.
 */
package navi.util;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviPreferencesTest {
    @After
    public void release() {
        NaviPreferences.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    @Test
    public void keepsUrlsAndAnEmptyPhotoSetRemovesTheKey() {
        NaviPreferences prefs = NaviPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMarkerDayUrl("http://day");
        prefs.setPhotosUrlDay(Collections.singleton("p1"));
        assertEquals(Collections.singleton("p1"), prefs.getPhotosUrlDay());
        prefs.setPhotosUrlDay(Collections.<String>emptySet());
        assertNull(prefs.getPhotosUrlDay());
        // The URL is read back through a new getInstance after release, so it has to outlive the
        // released object.
        prefs.release();
        assertEquals("http://day", NaviPreferences.getInstance(RuntimeEnvironment.getApplication()).getMarkerDayUrl());
    }
}
