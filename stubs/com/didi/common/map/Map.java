// Stand-in for the map SDK's map: a renderer, so it keeps what it is given (view, camera, padding,
// gesture switches, logo margin, camera listeners) and draws nothing. A camera move is reported to
// the listeners, with byGesture false; a user's drag is what the real map reports with byGesture true.
package com.didi.common.map;

import android.view.View;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private final View mapView;
    private final Object controller = new Object();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private MapPadding padding = new MapPadding(0, 0, 0, 0);
    private LatLng cameraTarget;
    private float zoom;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private int logoLeft;
    private int logoBottom;

    public Map(View mapView) {
        this.mapView = mapView;
    }

    public View getMapView() {
        return mapView;
    }

    public Object getMapController() {
        return controller;
    }

    public MapPadding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new MapPadding(left, top, right, bottom);
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setLogoMargin(int left, int bottom) {
        logoLeft = left;
        logoBottom = bottom;
    }

    public int getLogoLeft() {
        return logoLeft;
    }

    public int getLogoBottom() {
        return logoBottom;
    }

    public void moveCamera(LatLng target, float zoom) {
        this.cameraTarget = target;
        this.zoom = zoom;
        for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraChange(target, false);
        }
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getZoom() {
        return zoom;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public List<OnCameraChangeListener> getOnCameraChangeListeners() {
        return cameraListeners;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(LatLng target, boolean byGesture);
    }
}
