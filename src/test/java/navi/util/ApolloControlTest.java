/*
 * Checks how ApolloControl reads the location interval and the yaw configuration from toggles in a
 * properties file. Each test publishes that file's path through the Apollo settings system
 * property. tearDown clears the property and deletes the temporary file, so no toggle leaks into
 * other tests.
 */
package navi.util;

import static org.junit.Assert.*;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApolloControlTest {
    private File settings;

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        if (settings != null) settings.delete();
    }

    /**
     * Each call writes a new temporary file and points the property at it, so a later call
     * replaces the earlier settings.
     */
    private void settings(String text) throws IOException {
        settings = File.createTempFile("apollo", ".properties");
        try (FileWriter w = new FileWriter(settings)) {
            w.write(text);
        }
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.getPath());
    }

    @Test
    public void locationIntervalComesFromTheToggleParamAndFallsBackTo30() throws IOException {
        // With the toggle on, its time parameter of 45 is used. The file holds no yaw toggle, so
        // isAllow is false.
        settings("get_current_location_new=true\nget_current_location_new.time=45\n");
        assertEquals(45, ApolloControl.getLocationIntervalSeconds());
        ApolloControl.YawConfig yaw = ApolloControl.getYawConfig();
        assertFalse(yaw.isAllow);
        settings("get_current_location_new=false\nget_current_location_new.time=45\n");
        // This read sees the rewritten file, so values are not held from the first read. With the
        // toggle off the time parameter is ignored and the interval falls back to 30.
        assertEquals(30, ApolloControl.getLocationIntervalSeconds());
    }
}
