/*
 * Declares the navigation engine contract that callers program against. It groups route
 * calculation and selection, feeding GPS data and location updates, starting, stopping and
 * resetting guidance, and queries about a route identified by a long id or an int index. It also
 * covers voice and TTS settings and the registration of listeners and callbacks. Types from the
 * map SDK and the navapi, navdata, routedata and traffic packages make up its inputs and results,
 * so any implementation must translate between them.
 */
package j3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.enlarge.EnlargePictureManager;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteInfo;
import com.didi.navi.outer.json.RouteRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import flags.NaviFlag;
import matching.MatchCallback;
import matching.MatchedRouteInfo;
import navigation.GpsLocation;
import navigation.NavListener;
import navapi.NaviParam;
import navapi.OrderInfo;
import navapi.OverSpeedListener;
import navapi.RoadConditionInfo;
import navapi.TtsListener;
import navconfig.RouteConfig;
import navdata.NaviData;
import navroute.NaviRoute;
import routedata.RouteData;
import traffic.RemainTrafficInfo;
import trafficinfo.TrafficInfo;

/**
 * Navigation 封装
 */
public interface NavEngine {

    /**
     * Tags are attached to a route by its long id, the same kind of key that the per-route getters
     * further down take.
     */
    void setRouteTags(long routeId, List<RouteTagKey> tagKeys);

    String getCarInfo();

    void SwitchToRoadType(int roadType, int toType);

    void setKeDaXunFei(boolean useKeDaXunFei);

    void updateRouteInfo(RouteInfo routeInfo, long routeId);

    void updateRouteInfos(List<RouteInfo> routeInfos);

    void setAutoReroute(boolean autoReroute);

    String getRouteText(long routeIdx);

    void setNGVoicePlayMode(int voiceMode);

    void arriveDestination();

    void resetNavi();

    void setDynamicRouteState(boolean needToDynamic);

    void sendMessage(int msgType, Object data);

    /**
     * Marked nullable, so callers must handle a null result. The area id itself must not be null.
     */
    @Nullable
    EnlargePictureManager.EnlargePicture getEnlargePicture(@NonNull String baseMapAreaId, boolean isDynamic);

    /**
     * Takes a NaviEngineListener, which is a different type from the NavListener accepted by
     * addListener and setRouteListener.
     */
    void setNaviListener(NaviEngineListener naviListener);

    void setTrackMode(int trackMode);

    /**
     * Reports its outcome as a boolean that callers should check. The route is passed together
     * with a show flag and an int mode value.
     */
    boolean setCurrentRoute(NaviRoute route, boolean show, int solveAutoReRouting);

    String getNaviContext();

    void setMp3PkgDirName(String mp3PkgDirName);

    void stopNavi();

    void selectRoute(long routeIndex);

    List<LatLng> getRoutePoints();

    void setRouteInfo(NaviRoute routeInfo);

    void setDidiOrder(OrderInfo order);

    void setNaviParam(NaviParam param);

    void setCrossingEnlargePictureEnable(boolean enable);

    String getRouteTitle(long routeIdx);

    String getRouteDescription(long routeIdx);

    String getVersion();

    /**
     * Returns routes keyed by Long values. Several per-route getters take a long routeIdx, while
     * setRouteIndex and getRouteOrder take an int instead.
     */
    HashMap<Long, RouteData> getRouteMap();

    /**
     * Receives raw bytes together with an explicit length, a type code and a retry count. By
     * contrast, onLocationChanged takes an already built GpsLocation.
     */
    void feedGpsData(byte[] gpsData, int dataLen, int type, int retryNum);

    void setRouteIndex(int index);

    void refreshRoute();

    int getRouteRemainingDistance(long routeIdx);

    void setVolume(int volume);

    List<RouteItem> getRouteItems();

    NaviRoute getMainRoute();


    RGGPSPoint_t getGpsPoint(long index);

    ArrayList<TrafficInfo> getTrafficInfos();

    void clearRouteCache();

    int getRouteDistance(long routeIdx);

    void setElectriEyesPictureEnable(boolean enable);

    RouteDownloader getRouteDownloader();

    String getNGVoiceContent(int type);

    RoadConditionInfo.Condition getRoadCondition(long index);

    long getNaviTime();

    void setTrafficDialogState(long index, boolean isShow);

    NaviRoute getNextRoute();

    NaviFlag getNaviFlag();

    long getNaviDestinationId();

    void startNavi();

    void playTts(int voiceType, String param, int reservedType);

    int getRouteIndexAt(int direction, LatLng pos);

    int getRouteTime(long routeIdx);

    void setLanguage(String language);

    long getCurrentRouteId();

    void setTtsListener(TtsListener onTtsListener);

    List<NaviData.RouteAlternative> getRouteAlternatives(long mainRouteId);

    void onDestroy();

    String getNaviId();

    String getSdkVersion();

    void addListener(NavListener listener);

    /**
     * Unlike calcRoute, this takes only an origin position and an int angle, with no end point. It
     * also takes two matching distances, a virtual link position and an int array of route ids.
     */
    void calcRouteDetailed(int type, double matchDistance, LatLng originPos, int originAngle, double matchNaviDistance, LatLng virtualLinkPos, int[] routeId);

    NaviData.NaviInfo getNaviInfo();

    NaviData.NaviInfo getLatestNaviInfo();

    void setDefaultRouteDownloader(RouteDownloader defaultRouteDownloader);

    void setDebug(boolean debug);

    String getRouteSummary(long routeIndex);

    void setRouteListener(NavListener naviListener);

    void updateRouteState(long routeIdx, boolean state, boolean isShow);

    void sendActionToNG(int action);

    void setNaviStatus(String param);


    void setRouteConfig(RouteConfig rConfig);

    void setMatchCallback(MatchCallback callback);

    void setTrafficPoints(List<TrafficEventRoutePoint> pointList);

    void setVoiceAssistantState(int voiceAssistantState);

    void setNeedIncreasePlayPriority(boolean needIncreasePlayPriority);

    /**
     * The angle is passed here as a double, whereas calcRouteDetailed takes its origin angle as an
     * int.
     */
    void calcRoute(LatLng start, LatLng end, int carBrand, double caculateAngle, int[] params);

    void navPushData(int type, String data);

    void setSimulateMode(boolean isSimulateMode);

    boolean playMannalVoice();

    String getRouteName(long routeIdx);

    List<NaviData.SegmentInfo> getRouteSegmentsInfo(long routeId);

    boolean isNavigating();

    void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> pointList);

    void setRouteOverlayVisible(boolean visible);

    void setRouteActive(RouteItem route, boolean active);

    void setRouteAlerts(List<RouteRules.Rule> ruleList);

    List<Long> getRouteIdList();

    void setCarInfo(CarInfo carInfo);

    void closeCurrentMJO();

    NaviData.RouteMeta getRouteMeta(long routeIdx);

    boolean isArrived();

    void setSimTickCountCallBack(boolean enable);

    void simTickCountIncrease();

    int getRouteStatus(long routeIdx, int status);

    long getRouteEta(long routeIdx);

    int getRouteIndex(NaviRoute route);

    /**
     * Marked nullable, so callers must check the result before using it.
     */
    @Nullable
    RemainTrafficInfo getRemainTrafficInfo(int ptr);

    void updateRouteIndex(NaviRoute route, int index);

    int getRouteProgressPercent(long routeIdx);

    RouteItem getRouteItem(long routeIdx);

    /**
     * Takes four LatLng points and returns its result directly as a NaviData.RoutePlan value.
     */
    NaviData.RoutePlan planRoute(LatLng start, LatLng end, LatLng waypoint, LatLng extra);

    int computeTurn(long routeId, int turnType, int[] turnData, int[] extra);

    String parseRouteData(byte[] bytes, long routeId);

    NaviData.NaviStatus getNaviStatus();

    void setPassPointNavMode(int mode);

    void setRouteSmoothing(boolean enable);

    RouteData getRouteByIndex(long routeIdx);

    void stopTracking();

    void setDidiDriverPhoneNumber(String number);

    float getTurnDistancePercent();

    /**
     * Takes day or night as a boolean and returns a boolean. NavMapView instead encodes day and
     * night as the int constants 0 and 1.
     */
    boolean setDayNight(boolean night);

    int getRemainingCount();

    long getLastRouteId();

    long getLastRouteTime();

    Context getContext();

    int getRecentlyPassedIndex();

    void setLaneInfo(int[] laneInfo);

    int getRouteOrder(int index);

    boolean isRouteValid(long routeIdx);

    void resetCarPosition();

    void setNaviTag(String tag);

    void setTrackingEnabled(boolean enable);

    int getRouteProgress(long routeIdx);

    NaviRoute getCurrentRoute();

    void setOverSpeedListener(OverSpeedListener overSpeedListener);

    MatchedRouteInfo getMatchedRouteInfo();

    boolean isOffRoute();

    /**
     * Takes a parsed GpsLocation together with a confidence level and a map-match type string.
     */
    void onLocationChanged(GpsLocation location, int confLevel, String mapMatchType);

    int getSpeedLimit(int limit);

    int calcDistance(LatLng start, LatLng end);

    List<Long> getAllRouteIds();

    void setRouteDownloader(RouteDownloader routeDownloader);
}
