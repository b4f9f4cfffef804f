/*
 * Declares the navigation control surface: route calculation and choice, map binding and display
 * options, starting, stopping and simulating navigation, and queries on progress such as remaining
 * distance and time, car position and current route. It extends ProviderListener, so an
 * implementation also takes whatever that interface delivers. Besides return values, results can
 * reach callers through listeners and callbacks set by the set…Listener and set…Callback methods.
 * The two nested interfaces are callback types: RouteCalcListener reports a calculation outcome
 * and ProgressListener reports progress for startRouteCalc.
 */
package navigation.route;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.fortysevendblgdgts_2;
import com.didi.map.outer.model.fortysevenuqtoscvgi_2;

import java.util.List;

import callback.DataListener;
import callback.NaviCallback;
import callback.NaviEventCallback;
import callback.NaviStatusListener;
import navigation.GpsLocation;
import navigation.NaviConfig;
import navigation.Route;
import navigation.StateListener;
import navigation.TrafficPushListener;
import navigation.TtsListener;
import provider.ProviderListener;

/**
 * 导航接口
 */
public interface NaviController extends ProviderListener {
    /**
     * 是否强制用本地导航
     * @return
     * 是|否
     */
    boolean IsMandatoryLocalNav();

    /**
     * 设置算路选项
     */
    void setRouteOptions(boolean recalculate, boolean offNavi);

    /**
     * 到达目的地
     */
    void arriveDestination();

    /**
     * 算路
     */
    boolean calculateRoute();

    /**
     * 算路
     */
    boolean calculateRoute(int routeIndex);

    /**
     * Returns a boolean outcome; of the pass-point methods here, only this one and
     * setPassPointNavMode report one.
     */
    boolean forcePassNext();

    /**
     * 设置导航配置
     */
    void setNaviConfig(NaviConfig config);

    /**
     * 设置地图
     */
    void initMap(DidiMap map, LatLng pt, float zoom);

    /**
     * 显示或隐藏路线
     * @param visible
     * 是|否
     */
    void setRouteVisible(boolean visible);

    /**
     * 是否正在算路
     * @return
     * 是|否
     */
    boolean isCalculating();

    /**
     * 选择路线
     */
    void chooseRoute(Route route, boolean displayOverView);

    /**
     * The listener gets onCalculated with a success flag and the resulting Route.
     */
    void setRouteCalcListener(RouteCalcListener listener);

    /**
     * Takes a NaviEventCallback from the callback package, whereas NaviEngine.setEventListener
     * takes a NaviEventListener, so the two layers use different event types.
     */
    void setNaviEventListener(NaviEventCallback callback);

    /**
     * 当前定位点是否在路线上
     * @return
     * 是|否
     */
    boolean isOnRoute();

    /**
     * 设置显示偏移
     */
    void setDisplayOffset(int xOffset, int yOffset);

    /**
     * 是否已启动导航
     * @return
     * 是|否
     */
    boolean isNaviStarted();

    /**
     * 当前路线ID
     */
    long getCurrentRouteId();

    /**
     * 是否跟随车
     * @param follow
     * 是|否
     */
    void setFollowCar(boolean follow);

    /**
     * 是否正在模拟导航
     * @return
     * 是|否
     */
    boolean isSimulating();

    /**
     * 路线是否就绪
     * @return
     * 不可用|可用
     */
    boolean isRouteReady();

    /**
     * 设置路线
     */
    void setRoutePoints(List<LatLng> poiList);

    /**
     * 设置更新间隔
     */
    void setUpdateInterval(int interval);

    /**
     * 重置导航
     */
    void resetNavi();

    /**
     * 设置导航状态监听
     */
    void setStateListener(StateListener listener);

    /**
     * 设置导航播报声音
     */
    void setTtsVoice(String ttsVoice);

    /**
     * 是否显示车标
     * @param showCarMarker
     * 是|否
     */
    void setCarMarkerVisible(boolean showCarMarker);

    /**
     * Takes no arguments, so it acts on whatever route state the implementation currently holds;
     * clearTraffic below works the same way for traffic.
     */
    void clearRoute();

    void clearTraffic();

    void refreshNavi();

    /**
     * 绑定地图
     */
    void bindMap(DidiMap map, boolean setDefCenter);

    /**
     * 绑定mapview
     */
    void attachMapView(MapView mapView);

    /**
     * 设置途经点
     */
    void setPassPoints(List<LatLng> poiList);

    /**
     * 设置路况显示
     * @param show
     * 是|否
     */
    void setShowTraffic(boolean show);

    /**
     * Point-specific form of isOnRoute: it tests any given location instead of the current fix.
     */
    boolean isOnRouteAt(LatLng location);

    /**
     * No isPaused query is declared here, unlike NaviEngine, so callers of this interface must
     * track the paused flag themselves.
     */
    void setPaused(boolean paused);

    void refreshRouteView();

    /**
     * 计算距离
     * @return 距离
     */
    float calcDistance(List<LatLng> points, List<fortysevenuqtoscvgi_2> curPoi);

    /**
     * 设置车标
     */
    void setCarIcon(com.didi.map.outer.model.fortysevennauhzbkid_2 bitmap);

    /**
     * 计算距离
     * @return 距离
     */
    float calcSegmentLength(List<LatLng> pickPoint, List<fortysevenuqtoscvgi_2> pickIndex, int pickPassedIndex);

    void setAutoZoom(boolean autoZoom);

    void refreshView();

    void setNaviCallback(NaviCallback callback);

    boolean isReady();

    void setZoomLevel(int level);

    void setDataListener(DataListener listener);

    /**
     * 算路
     */
    void startRouteCalc(List<LatLng> wayPoints, List<fortysevenuqtoscvgi_2> passPoints,
                        int defaultIndex, ProgressListener listener);

    void removeFromMap();

    void set3D(boolean value);

    void setAutoChooseNaviRoute(boolean auto);

    void setBusUserPoints(List<LatLng> listUserPoints);

    void setCarMarkerBitmap(com.didi.map.outer.model.fortysevennauhzbkid_2 bitmap);

    void setCarMarkerZIndex(float zIndex);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setDestinationPosition(LatLng position);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    @Deprecated
    void setMultipleRoutes(boolean multiple);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setNavigationLineWidth(int width);

    void setOffRouteEnable(boolean enable);

    /**
     * The only setter here that returns a boolean, so callers can check whether the given mode was
     * accepted.
     */
    boolean setPassPointNavMode(int mode);

    void setRouteDownloader(com.didi.navi.outer.json.fortysevennauhzbkid_2 dowanloader);

    void setStartPosition(GpsLocation position);

    void setTestData(byte[] data);

    void setTrafficData(com.didi.navi.outer.json.NavJsonData data);

    /**
     * Raw byte form of traffic input, next to setTrafficData, which takes a NavJsonData object.
     */
    void setTrafficDataForPush(byte[] data);

    void setTrafficForPushListener(TrafficPushListener listener);

    void setTtsListener(TtsListener listener);

    void setUseDefaultRes(boolean value);

    void setVehicle(String vehicle);

    void setWayPoints(List<LatLng> listMultiPoints);

    /**
     * simulateNavi, stopSimulateNavi and isSimulating cover simulated navigation, while startNavi,
     * stopNavi and isNaviStarted cover real navigation.
     */
    void simulateNavi();

    void startNavi();

    void stopCalcuteRouteTask();

    void stopNavi();

    void stopSimulateNavi();

    void updateDefaultPosition(LatLng position, float bearings);

    void zoomToLeftRoute(List<LatLng> pskippedBaseLatLngs, List<fortysevenuqtoscvgi_2> pskippedRoadpoints);

    /**
     * Same as the two-argument zoomToLeftRoute plus an int veiwCarX argument.
     */
    void zoomToLeftRoute(List<LatLng> pskippedBaseLatLngs, List<fortysevenuqtoscvgi_2> pskippedRoadpoints, int veiwCarX);

    void zoomToNaviRoute();

    long getNaviDestinationId();

    int getRecentlyPassedIndex();

    long getRemainTime();

    /**
     * Takes an int index, as getRemainingTime does, unlike getRemainTime, which takes no index and
     * returns a long.
     */
    int getRemainingDistance(int index);

    int getRemainingTime(int index);

    String getVersion();

    LatLng getCarPosition();

    Route getCurrentRoute();

    void setCurrentIndex(int index);

    float calcLength(List<LatLng> passedBaseLatLngs);

    int getNaviBarHight();

    void setNaviStatusListener(NaviStatusListener listener);

    fortysevendblgdgts_2 getCarMarker();

    /**
     * Set through setRouteCalcListener; the success flag tells the caller whether the Route
     * argument is the result of a completed calculation.
     */
    interface RouteCalcListener {
        void onCalculated(boolean success, Route route);
    }

    /**
     * Only startRouteCalc takes this listener; progress comes as a float.
     */
    interface ProgressListener {
        void onProgress(float progress);
    }

}
