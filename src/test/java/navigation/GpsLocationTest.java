/*
 * Tests which provider strings isGpsVdrProvider accepts: "GPS" and "flp_vdr" count, while the
 * network provider, an empty string and null do not.
 */
package navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GpsLocationTest {
    private static boolean gpsVdr(String provider) {
        GpsLocation location = new GpsLocation();
        location.provider = provider;
        return location.isGpsVdrProvider();
    }

    @Test
    public void gpsAndVdrProvidersCountButNetworkAndNoneDoNot() {
        assertTrue(gpsVdr("GPS"));
        assertTrue(gpsVdr("flp_vdr"));
        assertFalse(gpsVdr(GpsLocation.NETWORK_PROVIDER));
        assertFalse(gpsVdr(""));
        assertFalse(gpsVdr(null));
    }
}
