/*
 * Empty implementation of every NavListener callback: each void method returns at once and
 * onCodeQuery returns 0. A subclass can therefore override only the events it needs, and the rest
 * are dropped. The class holds no fields and forwards nothing, so calling any method has no side
 * effect. It is not abstract, so adding a method to NavListener means adding a matching override
 * here or this file stops compiling. Methods appear in a different order from the interface; Java
 * matches overrides by signature, so the order has no effect.
 */
package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ba.BroadcastInfo;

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

public class NavListenerAdapter implements NavListener {
    @Override
    public void onNaviStart() {

    }

    @Override
    public void onNaviExit() {

    }

    @Override
    public void onGuideStart() {

    }

    @Override
    public void onRoutePreview(int index, RouteData data) {

    }

    @Override
    public void onRouteSegmentsChanged(String routeId, ArrayList<NavElement> segments) {

    }

    @Override
    public void onRouteGeoPoints(ArrayList<Integer> indexes, ArrayList<LatLng> points) {

    }

    @Override
    public void onRouteResultUpdated(RouteUpdate result) {

    }

    @Override
    public void onRouteResult(String strategy, RouteData data) {

    }

    @Override
    public void onRouteBarVisibility(boolean isShow) {

    }

    @Override
    public void onRouteOptionsUpdate(List<RouteOption> options) {

    }

    @Override
    public void onSoundModeChanged(boolean isClose) {

    }

    @Override
    public void onNightModeChanged(boolean isNight) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onTimeUpdate(long remainingTime) {

    }

    @Override
    public void onDestinationChanged() {

    }

    @Override
    public void onNextRoadChanged(String name) {

    }

    @Override
    public void onRouteNameChanged(String name) {

    }

    @Override
    public void onCameraMove(LatLng leftBottom) {

    }

    @Override
    public void onRouteReset() {

    }

    @Override
    public void onEventTip(int type, String tip) {

    }

    @Override
    public void onArrivedDestination() {

    }

    @Override
    public void onEyeModeChanged(boolean isEyeModeOn) {

    }

    @Override
    public void onRouteDeviate() {

    }

    @Override
    public void onTrafficLightChanged(boolean isOn) {

    }

    @Override
    public void onLocationStatus(boolean status, RouteOption oriLoc) {

    }

    @Override
    public void onSectionDetail(String labelId, List<SectionGeo> geos, int color) {

    }

    @Override
    public void onLabelVisibility(String labelId, boolean isShow) {

    }

    @Override
    public void onSpeedCameraInfo(NavElement camera) {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onAvoidanceResult(boolean isSuccessful, int rspCode, List<NavElement> avoidanceSegs) {

    }

    @Override
    public void onSoundPlayed() {

    }

    @Override
    public void onMessageEvent(String content, int type) {

    }

    @Override
    public void onRouteFailed() {

    }

    @Override
    public void onCalibrationStart() {

    }

    @Override
    public void onGuideImageChanged(@Nullable String imageUrl, @Nullable Drawable mask) {

    }

    @Override
    public void onCruiseModeChanged(int cruiseStatus) {

    }

    @Override
    public void onRouteShapeInfo(String routedId, ArrayList<Integer> pointslevel, ArrayList<LatLng> points) {

    }

    @Override
    public void onGuideIconChanged(String iconUrl, Drawable mask) {

    }

    @Override
    public void onGuideBannerChanged(String bannerUrl, Drawable mask, int errorNo) {

    }

    @Override
    public void onCameraTypeChanged(CameraType cameraType, int cameraStatus) {

    }

    @Override
    public void onTrafficSectionUpdated(int index, NavTrafficSection trafficSection) {

    }

    @Override
    public void onLaneInfo(String laneType, ArrayList<Integer> laneStatens, ArrayList<Integer> lanePassageStatens) {

    }

    @Override
    public void onArrivedWithInfo(String color, NavArrivedEventBackInfo arrivedInfo) {

    }

    @Override
    public void onLostVoice(NavLostVoicesInfo navLostVoiceInfo) {

    }

    @Override
    public void onLaneChangeHint() {

    }

    @Override
    public void onParallelRoadSwitch(RouteOption parallelRoute, boolean asMain) {

    }

    @Override
    public void onLaneStatus(int status) {

    }

    @Override
    public void onRouteFinished() {

    }

    @Override
    public void onRouteLoading() {

    }

    @Override
    public void onDestNameChanged(String name) {
    }

    @Override
    public void onNavInfoUpdated(RouteNavInfo routeNavInfo) {

    }

    @Override
    public void onRouteSafetyChanged(boolean isSafety) {
    }

    @Override
    public void onTrafficResult(NavigationTrafficResult result) {
    }

    @Override
    public void onHighwayFacilityUpdated(ArrayList<NavHighwayFacility> facilities) {
    }

    @Override
    public void onHighwayExit() {
    }

    @Override
    public void onSpeedInfoChanged(NavSpeedInfo navSpeedInfo) {
    }

    @Override
    public void onSpeedVisibilityChanged(boolean isShow) {
    }

    @Override
    public void onCompassVisibilityChanged(boolean isShow) {

    }

    @Override
    public void onRouteTitle(String title) {

    }

    @Override
    public void onTrafficSegmentsChanged(@Nullable NavTrafficSectionSegments segments) {

    }

    @Override
    public void onRouteCleared() {
    }

    @Override
    public void onStreetViewDest(StreetViewOfDest streetViewOfDest) {
    }

    @Override
    public void onCurrentRoadName(String name) {
    }

    @Override
    public void onTollStationPassed() {
    }

    @Override
    public void onRouteRecalculating() {
    }

    @Override
    public void onRouteSwitched() {
    }

    @Override
    public void onVoiceEvent(String ttsPlayer, int type) {

    }

    @Override
    public void onRawDataReceived(String strategyType, byte[] data, boolean isMock) {

    }

    @Override
    public void onJsonDataReceived(com.didi.navi.outer.json.NavJsonData data) {

    }

    @Override
    public void onRouteDetail(String routeId, AttachResult attachResult, RouteActionInfo actionInfo) {
    }

    @Override
    public void onNavigationReset() {

    }

    @Override
    public void onRouteDataReady(RouteData route) {
    }

    @Override
    public void onBroadcastInfo(BroadcastInfo broadcastInfo) {
    }

    @Override
    public void onExploreCameraEvent(ArrayList<NavElement> ids) {

    }

    @Override
    public void onCruiseStart() {

    }

    @Override
    public void onCruiseStop() {

    }

    @Override
    public void onBelvoNia(BelvoNia belvoNia) {

    }

    @Override
    public void onBlockBubbleClick(@NonNull ClickBlockBubbleParam bubbleParam) {

    }

    @Override
    public void onDriverYaw(DriverYawReason reason) {

    }

    @Override
    public void onYawCorrectionChanged(boolean isShow, YawInfo yawInfo) {

    }

    @Override
    public void onSetTrafficEvent(List<Long> eventId) {

    }

    @Override
    public void onArrivedInfo(NavArrivedEventBackInfo arrivedInfo) {

    }

    @Override
    public void onAutoZoomChanged(final boolean open) {

    }

    @Override
    public void onOverviewChanged(final boolean open) {

    }

    @Override
    public void onTrafficEventDetail(long eventId, String logicId) {

    }

    @Override
    public void onParallelRoadInfo(ParallelRoadInfo parallelRoadInfo) {

    }

    @Override
    public void onTtsVoiceEvent(String tsId, int tsCodes) {

    }

    @Override
    public void onErrerCadeInfo(int tsCode) {

    }

    @Override
    public void onRouteIdsUpdated(String strategy, int count, long[] routeIds) {

    }

    @Override
    public void onRouteSegmentPairs(ArrayList<Integer> step, ArrayList<Integer> segments) {

    }

    @Override
    public int onCodeQuery(CodeRequest reqCode) {
        return 0;
    }

    @Override
    public void onTrafficCauseInfo(TrafficCauseInfo info) {

    }

    @Override
    public void onHighwayFacilityInfo(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void onExtraInfo(String key, String value) {

    }

    @Override
    public void onGuideStop() {

    }

    @Override
    public void onRouteRefreshed() {

    }
}
