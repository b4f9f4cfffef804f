/*
 * Declares the lower navigation layer that draws and tracks a route on a DidiMap: car position and
 * marker updates, route and alternative display, traffic data, simulation and start or stop of
 * navigation. It extends ProviderListener and also accepts a ProviderCallback. Many members mirror
 * NaviController, but this layer adds rendering hooks such as road names, route labels, lane
 * visibility and cache clearing. It also builds a Route from a RouteInfo.
 */
package navigation.route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.fortysevendblgdgts_2;
import com.didi.map.outer.model.fortysevenuqtoscvgi_2;

import java.util.List;

import navigation.GpsLocation;
import navigation.NaviEventListener;
import navigation.Route;
import navigation.StateListener;
import provider.ProviderCallback;
import provider.ProviderListener;

//导航接口
public interface NaviEngine extends ProviderListener {

    void arriveDestination();

    void setRoadNames(List<String> roadNames);

    //car position
    void updateCarPosition(LatLng position, float bearings, int passedIndex);

    //routePoints
    List<DoublePoint> getRoutePoints();

    /**
     * Like updateCarPosition, but adds an inner index next to the passed index; bearing is the
     * last argument here and the second argument there.
     */
    void updateCarInfo(LatLng position,
                       int passedIndex, int inerIndex, float bearing);

    /**
     * Reads the flag set by setPaused.
     */
    boolean isPaused();

    void initMap(DidiMap map, LatLng pos, float zoom);

    void setRouteVisible(boolean visible);

    boolean isCalculating();

    void setRouteLabel(String infoShow, int time);

    void chooseRoute(Route route, boolean zoomToRoute);

    boolean isOnRoute();

    /**
     * 设置车标的位置偏移
     * @param offsetX
     * @param offsetY
     */
    void setDisplayOffset(int offsetX, int offsetY);

    void setStartPosition(GpsLocation location);

    boolean isNaviStarted();

    long getCurrentRouteId();

    void setFollowCar(boolean follow);

    void setEventListener(NaviEventListener listener);

    void setLaneVisible(boolean visible);

    void setRouteName(String name);

    boolean isSimulating();

    /**
     * Takes the chosen route plus a list of alternatives; setAlternativeVisible is the matching
     * display switch.
     */
    void setAlternativeRoutes(Route route, List<Route> routes);

    void setRoutePoints(List<LatLng> poiList);

    void setUpdateInterval(int interval);

    void setStateListener(StateListener listener);

    void setProviderCallback(ProviderCallback callback);

    void setTtsVoice(String voice);

    /**
     * attachMap and bindMap both take a map and a boolean, but the boolean is enabled here and
     * setDefCenter in bindMap.
     */
    void attachMap(DidiMap map, boolean enabled);

    void bindMap(DidiMap didimap, boolean setDefCenter);

    public void setCarMarkerBitmap(com.didi.map.outer.model.fortysevennauhzbkid_2 des) ;

    void setCarMarkerVisible(boolean show);

    void clearTraffic();

    void refreshNavi();

    void attachMapView(MapView mapView);

    void setPassPoints(List<LatLng> listPassPoints);

    void setTrafficIndex(int length);

    boolean isOnRouteAt(LatLng polint);

    void setPaused(boolean paused);

    void refreshRouteView();

    float calcDistance(List<LatLng> points, List<fortysevenuqtoscvgi_2> poiList);

    void clearCache();

    void setCarIcon(com.didi.map.outer.model.fortysevennauhzbkid_2 des);

    void setAlternativeVisible(boolean show);

    /**
     * Checks a String route id, while getCurrentRouteId returns a long, so callers convert between
     * the two forms.
     */
    boolean isValidRoute(String routeId);

    float calcLength(List<LatLng> passedPoints);

    void setMapListener(DidiMap.fortysevencastiawkk_2 camerachangelistener);

    void setRoadTrafficEnabled(boolean enabled);

    void refreshView();

    fortysevendblgdgts_2 getCarMarker();

    LatLng getCarPosition();

    int getNaviBarHight();

    /**
     * Turns a RouteInfo data object into a Route.
     */
    Route buildRoute(RouteInfo routeInfo);

    void onResume();

    void removeFromMap();

    void set3D(boolean enable);

    void setMapView(MapView trackSharingMapView);

    void setMarkerOvelayVisible(boolean visible);

    void setNavigationLineMargin(int leftMargin, int naviTopLineTopMargin,
                                 int rightMargin, int bottomMargin);

    void setNavigationLineWidth(int width);

    void setTrafficData(com.didi.navi.outer.json.NavJsonData respObj);

    void setTrafficEventData(byte[] bytResponse);

    void setUseDefaultRes(boolean useDefault);

    void simulateNavi();

    void startNavi();

    void stopNavi();

    void stopSimulateNavi();

    @Deprecated
    void updateDefaultPosition(LatLng curPos, float bearings);

    /**
     * Only the two-argument form is declared here; NaviController also has an overload that takes
     * veiwCarX.
     */
    void zoomToLeftRoute(List<LatLng> pskippedBaseLatLngs, List<fortysevenuqtoscvgi_2> pskippedRoadpoints);

    void zoomToNaviRoute();
}
