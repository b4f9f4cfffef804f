/*
 * Callback interface through which navigation events reach a listener: session start and exit,
 * guidance, route calculation and refresh, traffic, lanes, speed, voice, camera and arrival. Every
 * method returns void except onCodeQuery, which hands an int back to the caller. Events arrive as
 * model objects, several of them declared in this package, such as RouteData, NavElement,
 * AttachResult and RouteActionInfo. NavListenerAdapter gives every method an empty body and
 * returns 0 from onCodeQuery, so a listener can extend it and override only what it handles.
 */
package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ba.BroadcastInfo;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import navmodel.CameraType;
import navmodel.CodeRequest;
import navmodel.RouteUpdate;
import navmodel.YawInfo;
import app.belvonia.BelvoNia;
import route.RouteOption;

import java.util.ArrayList;
import java.util.List;

public interface NavListener {
    void onNaviStart();

    void onNaviExit();

    void onRouteFinished();

    void onGuideStart();

    void onRoutePreview(int index, RouteData data);

    void onRouteResultUpdated(RouteUpdate result);

    void onRouteResult(String strategy, RouteData data);

    void onRouteBarVisibility(boolean isShow);

    void onRouteOptionsUpdate(List<RouteOption> options);

    void onSoundModeChanged(boolean isClose);

    void onNightModeChanged(boolean isNight);

    void onTitleChanged(String title);

    void onTimeUpdate(long remainingTime);

    void onDestinationChanged();

    void onNextRoadChanged(String name);

    void onRouteNameChanged(String name);

    void onCameraMove(LatLng leftBottom);

    void onRouteReset();

    void onEventTip(int type, String tip);

    void onArrivedDestination();

    void onEyeModeChanged(boolean isEyeModeOn);

    void onRouteDeviate();

    void onTrafficLightChanged(boolean isOn);

    void onLocationStatus(boolean status, RouteOption oriLoc);

    void onSectionDetail(String labelId, List<SectionGeo> geos, int color);

    void onLabelVisibility(String labelId, boolean isShow);

    void onSpeedCameraInfo(NavElement camera);

    void onPageRefresh();

    void onAvoidanceResult(boolean isSuccessful, int rspCode, List<NavElement> avoidanceSegs);

    void onSoundPlayed();

    void onMessageEvent(String content, int type);

    void onRouteFailed();

    void onCalibrationStart();

    void onGuideImageChanged(@Nullable String imageUrl, @Nullable Drawable mask);

    void onGuideIconChanged(String iconUrl, Drawable mask);

    void onGuideBannerChanged(String bannerUrl, Drawable mask, int errorNo);

    void onCruiseModeChanged(int cruiseStatus);

    /**
     * Marked deprecated, as is onRouteGeoPoints, but implementers must still provide a body
     * because both remain abstract here.
     */
    @Deprecated
    void onRouteShapeInfo(String routedId, ArrayList<Integer> pointslevel, ArrayList<LatLng> points);

    void onRouteSegmentsChanged(String routeId, ArrayList<NavElement> segments);

    @Deprecated
    void onRouteGeoPoints(ArrayList<Integer> indexes, ArrayList<LatLng> points);

    void onRouteSafetyChanged(boolean isSafety);

    void onTrafficResult(NavigationTrafficResult result);

    void onHighwayFacilityUpdated(ArrayList<NavHighwayFacility> facilities);

    void onHighwayExit();

    void onSpeedInfoChanged(NavSpeedInfo navSpeedInfo);

    void onSpeedVisibilityChanged(boolean isShow);

    void onCompassVisibilityChanged(boolean isShow);

    void onRouteTitle(String title);

    void onTrafficSegmentsChanged(@Nullable NavTrafficSectionSegments segments);

    void onRouteCleared();

    void onStreetViewDest(StreetViewOfDest streetViewOfDest);

    void onCurrentRoadName(String name);

    void onTollStationPassed();

    void onRouteRecalculating();

    void onRouteSwitched();

    void onLostVoice(NavLostVoicesInfo navLostVoiceInfo);

    void onLaneChangeHint();

    void onParallelRoadSwitch(RouteOption parallelRoute, boolean asMain);

    void onLaneStatus(int status);

    void onRouteDataReady(RouteData route);

    /**
     * Passes the route id together with the two plain public-field records declared in this
     * package, AttachResult and RouteActionInfo.
     */
    void onRouteDetail(String routeId, AttachResult attachResult, RouteActionInfo actionInfo);

    void onNavigationReset();

    void onArrivedWithInfo(String color, NavArrivedEventBackInfo arrivedInfo);

    void onLaneInfo(String laneType, ArrayList<Integer> laneStatens, ArrayList<Integer> lanePassageStatens);

    void onNavInfoUpdated(RouteNavInfo routeNavInfo);

    // 广播信息
    void onBroadcastInfo(BroadcastInfo broadcastInfo);

    void onExploreCameraEvent(ArrayList<NavElement> ids);

    void onBelvoNia(BelvoNia belvoNia);

    void onCruiseStart();

    void onCruiseStop();

    void onBlockBubbleClick(@NonNull ClickBlockBubbleParam bubbleParam);

    void onDriverYaw(DriverYawReason reason);

    void onYawCorrectionChanged(boolean isShow, YawInfo yawInfo);

    void onSetTrafficEvent(List<Long> eventId);

    /**
     * The only callback whose return value goes back to the caller; the adapter answers 0 for
     * every request.
     */
    int onCodeQuery(CodeRequest code);

    void onArrivedInfo(NavArrivedEventBackInfo arrivedInfo);

    void onAutoZoomChanged(final boolean open);

    void onOverviewChanged(final boolean open);

    void onRawDataReceived(String strategyType, byte[] data, boolean isMock);

    void onJsonDataReceived(com.didi.navi.outer.json.NavJsonData data);

    void onTrafficEventDetail(long eventId, String logicId);

    void onParallelRoadInfo(ParallelRoadInfo parallelRoadInfo);

    void onTtsVoiceEvent(String tsId, int tsCodes);

    void onErrerCadeInfo(int tsCode);

    void onRouteIdsUpdated(String strategy, int count, long[] routeIds);

    void onRouteSegmentPairs(ArrayList<Integer> step, ArrayList<Integer> segments);

    void onVoiceEvent(String ttsPlayer, int type);

    void onCameraTypeChanged(CameraType cameraType, @DisPlayType.StatusType int cameraStatus);

    void onTrafficSectionUpdated(int index, NavTrafficSection trafficSection);

    void onDestNameChanged(String name);

    void onRouteLoading();

    void onTrafficCauseInfo(TrafficCauseInfo info);

    void onHighwayFacilityInfo(ArrayList<NavHighwayFacility> facilities);

    void onExtraInfo(String key, String value);

    void onGuideStop();

    void onRouteRefreshed();
}
