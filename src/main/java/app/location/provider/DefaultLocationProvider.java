/*
 * Serves as the provider that getInstance builds when V3 is not enabled. Its one working path
 * takes a location given to dispatchLocation, copies it, converts the longitude and latitude
 * through CoordinateTransformer and hands the copy to the listener stored by setProviderListener.
 * It also keeps a plain integer state that setState writes and getState reads back.
 * setLogInterface puts the logger into a static LogUtils field. Every other callback leaves the
 * object unchanged.
 */
package app.location.provider;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

import com.didi.flp.utils.LogUtils;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import coordinate.CoordinateTransformer;
import logging.LogReporter;

import java.util.Map;

public class DefaultLocationProvider extends LocationProvider {

    public ProviderListener listener;
    /**
     * Holds -1 until setState is called; getState returns whatever was last stored.
     */
    public int state = -1;

    public DefaultLocationProvider() {
        // Do nothing
    }

    @Override
    public boolean isReady() {
        // Reports not ready whatever state holds.
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setLocationStatus(int status) {

    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void setProviderListener(ProviderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGpsStatusChanged(GpsStatus status, long timestamp) {

    }

    @Override
    public void onWifiLocation(DidiWifiLocation wifiRssiInfo) {

    }

    @Override
    public void feedLocation(Location location) {

    }

    @Override
    public void feedSensorData(byte[] rawBuffer) {

    }

    @Override
    public void addLocationSubscriber(LocationCallbacks.LocationSubscriber subscriber) {

    }

    @Override
    public void dispatchLocation(Location location) {
        // Without a listener the location is dropped and no copy or transform takes place.
        if (listener != null) {
            Location copy = null;
            // On API 25 and below a failing copy is caught and logged, which leaves copy null so
            // nothing is dispatched; on newer releases the exception reaches the caller.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                // Guard the copy on API 25 and below
                try {
                    copy = new Location(location);
                } catch (Exception e) {
                    LogReporter.getInstance().log("cloneLocation fail:" + e.getMessage());
                }
            } else {
                copy = new Location(location);
            }
            if (copy != null) {
                // transform is given longitude, latitude and altitude in that order, and its
                // result is read as [longitude, latitude]; altitude is left as it was. Only the
                // copy changes, so the caller's Location keeps its original coordinates.
                double[] transLatLon = CoordinateTransformer.transform(copy.getLongitude(), copy.getLatitude(), copy.getAltitude());
                copy.setLongitude(transLatLon[0]);
                copy.setLatitude(transLatLon[1]);
                listener.onLocationChanged(copy);
            }
        }
    }

    @Override
    public void setTimestamps(long[] timestamps, long baseTime) {

    }

    @Override
    public void setLocationMode(int mode) {

    }

    @Override
    public void setLogInterface(LogInterface logger) {
        // A static assignment, so it replaces the logger for every reader of
        // LogUtils.mLogInterface, not just this provider.
        LogUtils.mLogInterface = logger;
    }

    @Override
    public void setExtras(boolean stp, Map<String, String> extra) {

    }

    @Override
    public void onEvent(int level, String event, String message) {

    }

    @Override
    public void setOrderId(String orderId) {

    }

    @Override
    public void setVdrLinkInfo(VDRLinkInfo info) {

    }

    @Override
    public VDRLinkInfo getVdrLinkInfo() {
        return null;
    }

    @Override
    public void setOrderState(int orderState) {

    }

    @Override
    public void setRoutePoints(GeoPoint[] geoPoints) {

    }

    @Override
    public void setTimeOffset(long timeOffset) {

    }

    @Override
    public void setTunnelStatus(int tunnelStatus) {

    }

    @Override
    public void onRawData(long timestamp, String rawData) {

    }

    @Override
    public void onGnssStatusChanged(GnssStatus status, long timestamp) {

    }
}
