/*
 * Holds navigation session values as public static fields that are shared across the process,
 * extending NaviStateBase. Some of its setters write into fields inherited from that base class
 * rather than into the fields declared here.
 */
package j3;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import navapi.NaviStateBase;

public class NavigationState extends NaviStateBase {

    /**
     * Starts at (0, 0) rather than null, so it is non-null until something assigns it.
     */
    public static LatLng lastBindPos4Wayout = new LatLng(0d, 0d);

    public static int chooseOldRouteTimes = 0;
    public static int toastBehavior = 0;
    public static String osVersion = null;
    public static String driverId = "";
    public static String mapVersion = "";
    public static int mainSideYaw = 0;
    public static int yawToCandidaRoute = 0;
    public static long carindex4Wayout = 0;
    public static long carBindGpsTime4Wayout = 0;
    public static long carBindPhoneTime4Wayout = 0;

    /**
     * Computed on the first call and then cached. An OS version of 10 gives "A10", and later calls
     * return that stored string.
     */
    public static String getOsVersion() {
        if (osVersion == null) {
            osVersion = "A" + HWSystem.getOSVersion();
        }
        return osVersion;
    }

    public static String getDriverId() {
        return driverId;
    }

    public static void setDriverId(String driverId) {
        NavigationState.driverId = driverId;
    }

    /**
     * Stores the value in the inherited baseMapVersion, leaving the mapVersion field declared in
     * this class unchanged.
     */
    public static void setMapVersion(String mapVersion) {
        NaviStateBase.baseMapVersion = mapVersion;
    }

    /**
     * Writes to the carpos field inherited from NaviStateBase.
     */
    public static void setCarPosition(LatLng pos) {
        NaviStateBase.carpos = pos;
    }
}
