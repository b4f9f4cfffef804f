/*
 * Tests that SyncConfig's getVolume keeps the first default it is given, ignoring later defaults,
 * until setVolume replaces it; speed starts as null.
 */
package speech.synth;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncConfigTest {
    @Test
    public void firstDefaultStaysUntilASetterRuns() {
        SyncConfig config = new SyncConfig();
        assertEquals("50", config.getVolume("50"));
        assertEquals("50", config.getVolume("80"));
        config.setVolume("90");
        assertEquals("90", config.getVolume("50"));
        assertNull(config.speed);
    }
}
