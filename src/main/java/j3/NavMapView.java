/*
 * Declares the map view operations used during navigation: camera moves, route and overlay
 * display, and traffic, zoom and follow-car toggles, plus int day and night codes.
 */
package j3;

import com.didi.map.outer.model.CameraState;

import java.util.List;

import navapi.MapRoute;

public interface NavMapView {

    void setZoomEnabled(boolean enable);

    void resetView();

    void moveCamera(CameraState update);

    void clearOverlays();

    void setCameraPosition(CameraState position);

    void setFollowCar(boolean follow);

    void setTrafficVisible(boolean visible);

    void showRoute(MapRoute route);

    void showRoutes(List<MapRoute> routes);

    void setRouteVisible(boolean visible);

    /**
     * 日夜标识
     */
    public static final int DAY = 0;
    /**
     * Interface constants are implicitly public static final. Day is 0 and night is 1.
     */
    public static final int NIGHT = 1;

    public void onDestroy();
}
