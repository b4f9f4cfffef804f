/*
 * Declares what a map marker must offer on top of MapObject: reading its info window, bounds,
 * element, points, anchor and padding, and setting its position, appearance, listeners and several
 * map switches. Listener setters take a CallbackHandler beside the listener, and the two listener
 * getters take a CallbackHandler as their argument. Every method except setIcon with MarkerOptions
 * declares MapNotExistApiException, so callers must handle that checked exception on almost any
 * call.
 */
package x;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CallbackHandler;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MapElement;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Overlay;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import y.MapListener;

public interface MapMarker extends MapObject {

    /**
     * Returns a MapElement for the given info-window position, the same element type that
     * getMarker returns.
     */
    MapElement getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    MapElement getMarker() throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    /**
     * Getter that takes a CallbackHandler, the same handler type its setter takes beside the
     * listener.
     */
    Map.OnMarkerClickListener getOnMarkerClickListener(CallbackHandler callbackHandler) throws MapNotExistApiException;

    Map.CameraListener getCameraListener(CallbackHandler callbackHandler) throws MapNotExistApiException;

    /**
     * Float-pair form of the anchor; setAnchor takes it as a PointF and getAnchor returns a
     * PointF.
     */
    void setAnchorXY(float anchorX, float anchorY) throws MapNotExistApiException;

    /**
     * Takes the Marker to act on, unlike remove, which takes no argument.
     */
    void removeOverlay(Marker marker) throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener onMarkerClickListener, CallbackHandler callbackHandler) throws MapNotExistApiException;

    void setOnMapClickListener(Map.OnMapClickListener onMapClickListener, CallbackHandler callbackHandler) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;


    boolean isInfoWindowShown() throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener onInfoWindowClickListener, CallbackHandler callbackHandler) throws MapNotExistApiException;

    void setCameraListener(Map.CameraListener cameraListener, CallbackHandler callbackHandler) throws MapNotExistApiException;

    /**
     * Float-pair form of setOffset; no offset getter is declared here.
     */
    void setOffsetXY(float offsetX, float offsetY) throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Icon setter that also takes a Context, unlike setIcon, which takes MarkerOptions and a
     * default icon.
     */
    void setIconWithContext(Context ctx, BitmapDescriptor bitmapDescriptor) throws MapNotExistApiException;

    void addOverlay(Overlay overlay) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void setTouchableContent(String touchableContent) throws MapNotExistApiException;

    /**
     * Takes a MapListener from package y and no CallbackHandler, unlike the other listener setters
     * here.
     */
    void setMapLoadedListener(MapListener listener) throws MapNotExistApiException;

    void setRotateEnabled(boolean enable) throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, CallbackHandler callbackHandler) throws MapNotExistApiException;

    void setMapType(int mapType) throws MapNotExistApiException;

    boolean isEnabled() throws MapNotExistApiException;

    /**
     * Takes only left and top, while getPadding returns a full Rect.
     */
    void setPadding(int left, int top) throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    void setFlat(boolean isFlat) throws MapNotExistApiException;

    void setPosition(LatLng position) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setOffset(PointF offset) throws MapNotExistApiException;

    void setName(String name) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setDraggable(boolean isDraggable) throws MapNotExistApiException;

    void setAnchor(PointF anchor) throws MapNotExistApiException;

    PointF getAnchor() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;

    /**
     * The only method here that declares no MapNotExistApiException; it takes marker options plus
     * a default icon.
     */
    void setIcon(MarkerOptions options, BitmapDescriptor defaultIcon);

    Rect getPadding() throws MapNotExistApiException;
}
