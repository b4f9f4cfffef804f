/*
 * Defines the contract that location providers implement: lifecycle control, feeding of inputs
 * (GPS and GNSS status, Wi-Fi results, locations, sensor bytes, raw strings), order and tunnel
 * context, and output through dispatchLocation to a ProviderListener. getInstance lazily builds
 * one process-wide instance. It picks LocationProviderV3 when ApolloProxy reports V3 enabled and
 * DefaultLocationProvider otherwise, and logs which one it chose.
 */
package app.location.provider;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.LocationProviderV3;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import java.util.Map;

public abstract class LocationProvider {

    /**
     * The constant groups below reuse the same small integers, so a value only has meaning
     * together with the setter that receives it.
     */
    public static final int LOC_ERROR_NO_RESULT = 0;

    /**
     * Values for setTunnelStatus.
     */
    public static final int TUNNEL_STATUS_EXIT = 0;
    public static final int TUNNEL_STATUS_READY = 1;
    public static final int TUNNEL_STATUS_IN = 2;

    /**
     * Values for setOrderState, numbered 0 through 6.
     */
    public static final int ORDER_STATE_DRIVER_ONLINE = 0;
    public static final int ORDER_STATE_DRIVER_OFFLINE = 1;
    public static final int ORDER_STATE_GET_ORDER = 2;
    public static final int ORDER_STATE_ARRIVE_PICKUP = 3;
    public static final int ORDER_STATE_PICKUP_PASSENGERS = 4;
    public static final int ORDER_STATE_ARRIVE_DESTINATION = 5;
    public static final int ORDER_STATE_CANCEL = 6;

    /**
     * Marked volatile so a thread that reads a non-null reference outside the lock also sees a
     * fully constructed provider. Being public, it can also be assigned outside getInstance.
     */
    public static volatile LocationProvider instance;

    /**
     * Uses double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both saw null from building two providers. The context is
     * used only on the call that builds the V3 instance.
     */
    public static LocationProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    // The flag is read only when building, so a later change does not replace the
                    // existing instance.
                    if (ApolloProxy.getInstance().isV3Enabled()) {
                        instance = new LocationProviderV3(context);
                        LogHelper.INSTANCE.log("[FusionLocationProvider] getInstance => v3");
                    } else {
                        instance = new DefaultLocationProvider();
                        LogHelper.INSTANCE.log("[FusionLocationProvider] getInstance => Default");
                    }
                }
            }
        }
        return instance;
    }

    // Lifecycle management
    public abstract boolean isReady();
    public abstract void stop();
    public abstract void pause();
    public abstract void resume();
    public abstract void reset();

    public abstract void setLocationStatus(int status);
    public abstract int getState();
    public abstract void setState(int state);

    public abstract void setProviderListener(ProviderListener provider);

    // Data feeding
    public abstract void onGpsStatusChanged(GpsStatus status, long timestamp);
    public abstract void onWifiLocation(DidiWifiLocation wifiRssiInfo);
    public abstract void feedLocation(Location location);
    public abstract void feedSensorData(byte[] rawBuffer);
    @Deprecated
    public abstract void addLocationSubscriber(LocationCallbacks.LocationSubscriber subscriber);

    public abstract void dispatchLocation(Location location);

    public abstract void setLocationMode(int mode);
    public abstract void setLogInterface(LogInterface logger);
    public abstract void setExtras(boolean stp, Map<String, String> extra);
    public abstract void setOrderId(String orderId);
    public abstract void setVdrLinkInfo(VDRLinkInfo info);
    public abstract VDRLinkInfo getVdrLinkInfo();
    public abstract void setTunnelStatus(int status);
    public abstract void setOrderState(int state);
    public abstract void setRoutePoints(GeoPoint[] geoPoints);
    public abstract void setTimeOffset(long timeOffset);
    public abstract void onEvent(int level, String event, String message);

    public abstract void setTimestamps(long[] timestamps, long systemBootTime);
    public abstract void onGnssStatusChanged(GnssStatus status, long timestamp);
    public abstract void onRawData(long timestamp, String rawData);
}
