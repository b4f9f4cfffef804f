/*
 * Exposes a NavigationRoute through the NavigationPlanDescriptor interface, mostly by checking the
 * route for null and then returning one of its fields or calls, with a default such as null, 0,
 * -1, "0" or "" when no route is held. Way points and route points come from an optional
 * RouteProxy when one is set and NavConfig's configured id is non-empty; otherwise they are built
 * from the route's point list, with each LatLng copied. Label, strategy and the extras map are
 * plain holders filled by callers. Two nested classes wrap a route segment and a native route
 * pointer.
 */
package j3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navigation.NavigationPlanDescriptor;
import navigation.RouteProxy;
import navigation.RouteSegmentInfo;
import p3.NavigationRoute;
import p3.PassPlace;
import p3.RouteSegments;

/**
 *  NavigationPlan
 */
public class NavigationPlanDescriptorImpl implements NavigationPlanDescriptor {

    /**
     * May be null; the accessors below check it and fall back to a default, so one descriptor can
     * exist without a route.
     */
    public final NavigationRoute route;
    /**
     * Free-form store filled by putExtra and read by getExtra; a plain HashMap, so a repeated key
     * replaces the earlier value.
     */
    public Map<String, Object> extras;
    public String label;
    public RouteStrategy strategy;
    /**
     * Starts null and is set only through setRouteProxy; when it is non-null, getWayPoints and
     * getRoutePoints may delegate to it.
     */
    public RouteProxy routeProxy;

    public NavigationPlanDescriptorImpl(NavigationRoute route) {
        extras = new HashMap<>();
        routeProxy = null;
        this.route = route;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Whether the point is not (0,0).
     */
    public final boolean isNonZero(LatLng latlng) {
        // Returns false only when both coordinates are within 0.001 of zero: (0.0005, 0.0002)
        // gives false, while (0.0005, 31.2) gives true.
        return !(Math.abs(latlng.latitude) < 1e-3) || !(Math.abs(latlng.longitude) < 1e-3);
    }

    @Override
    public long getDynamicEta() {
        if (route != null) {
            return route.dynamicETA;
        }
        return 0;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // The proxy is used only if it is set and the configured id is also non-empty; otherwise
        // the route's own data is read.
        if (routeProxy != null && !com.didi.hawaii.utils.StringUtil.isEmpty(o3.NavConfig.DidiTraverId)) {
            HWLog.i("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (route == null) {
            return null;
        }
        int num = route.getPassPlaceCount();
        // Returns null, not an empty list, when there are no pass places, no point list or an
        // empty point list.
        if (num <= 0) {
            return null;
        }
        ArrayList<LatLng> shapes = route.points;
        if (shapes == null) {
            return null;
        }
        if (shapes.size() == 0) return null;
        List<NavigationNodeDescriptor> naviPlaces = new ArrayList<>();
        for (int i = 0; i < num; ++i) {
            PassPlace passPlace = route.getPassPlace(i);
            // Pass places that are null, have a negative pointIndex, or have a coorIndex outside
            // the point list are logged and skipped, so the result can hold fewer entries than the
            // pass-place count.
            if (passPlace == null || passPlace.pointIndex < 0 || passPlace.coorIndex >= shapes.size()
                    || passPlace.coorIndex < 0) {
                if (passPlace == null) {
                    HWLog.i("navpass", "navpass null");
                } else {
                    HWLog.i("navpass", "passplace in=" + passPlace.pointIndex
                            + ",coor=" + passPlace.coorIndex);
                }
                continue;
            }
            NavigationNodeDescriptor place = new NavigationNodeDescriptor();
            place.coorIndex = passPlace.coorIndex;
            // The target point is a copy of the shape point at coorIndex, not the pass place's POI
            // position, which is carried separately in poiLatLng.
            place.targetPoint = new LatLng(shapes.get(passPlace.coorIndex));
            place.passPointIndex = i; // 途经点编号
            // With an arrived index of 1, places 0 and 1 are marked; an index of -1 marks none.
            if (i <= route.getArrivedPassPointIndex()) { // 设置已经过的途经点
                place.hasArrived = true;
            }
            place.poiLatLng = passPlace.poiLatlng;
            place.poiName = passPlace.name;
            place.poiUID = passPlace.uid;
            place.address = passPlace.addr;
            naviPlaces.add(place);
        }
        return naviPlaces;
    }

    @Override
    public boolean isLocalRoute() {
        return false;
    }

    @Override
    public int getTrafficDelay() {
        if (route == null) {
            return 0;
        }
        return route.getTrafficDelay();
    }

    @Override
    public String getOrderId() {
        return "";
    }

    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.i("navsdk", "getDistance route==null");
            return 0;
        }
        HWLog.i("navsdk", "getDistance:" + route.distance);
        return route.distance;
    }

    @Override
    public int getTime() {
        if (route == null) {
            HWLog.i("navsdk", "getTime route==null");
            return 0;
        }
        // Only a CarRouteEngine route has its time multiplied by 60, so 12 becomes 720; routes
        // from other engines return time unchanged.
        if (route.getRouteEngine() != null
                && route.getRouteEngine() instanceof com.didi.hawiinav.core.engine.car.CarRouteEngine) {
            HWLog.i("navsdk", "getTime:" + route.time * 60);
            return route.time * 60;
        }
        HWLog.i("navsdk", "getTime:" + route.time);
        return route.time;
    }

    @Override
    public List<RouteSectionWithName> getRoadNames() {
        if (route == null) {
            return null;
        }
        return route.roadnames;
    }

    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        if (route == null) {
            return null;
        }
        return route.trafficIndexList;
    }

    @Override
    @Nullable
    public List<ClickBlockBubbleParam> getBlockInfos() {
        if (route == null) {
            return null;
        }
        return route.blockInfos;
    }

    @Override
    public String getDistanceInfo() {
        if (route == null) {
            return null;
        }
        return route.distanceInfo;
    }

    /**
     * 路线长度
     */
    public long getRouteLength() {
        // Returns -1 rather than getDistance's 0 when there is no route, so callers can tell a
        // missing route from a zero length.
        if (route == null) {
            return -1;
        }
        return getDistance();
    }
    /**
     * 灯数
     * @return
     */
    @Override
    public int getLightCount () {
        if (route == null) {
            return 0;
        }
        return route.lightCnt;
    }

    /**
     * 预计ETA
     * @return
     */
    @Override
    public int getEtaTimeSecond () {
        if (route == null) {
            return 0;
        }
        return route.etaTimeSecond;
    }

    @Override
    public ArrayList<ba.ToastInfo>  getToastList () {
      if (route == null) {
            return null;
        }
        return route.toastList;
    }
    @Override
    public ArrayList<ba.ToastInfo>  getToastInfoList () {
        if (route == null) {
            return null;
        }
        return route.toastInfoList;
    }

    @Override
    public LineStatus getLineStatus () {
        if (route == null) {
            return null;
        }
        return route.getLineStatus();
    }

    /**
     * 收费
     */
    @Override
    public String getTollChargePrice () {
        if (route == null) {
            // Defaults to the string "0" rather than null when there is no route.
            return "0";
        }
        return route.tollChargePrice;
    }

    @Override
    public boolean isCharge() {
        if (route == null) {
            return false;
        }
        return route.isCharge;
    }
    /**
     * 车道限行
     */
    @Override
    public int getHitRestrictType () {
        if (route == null) {
            return 0;
        }
        return route.hitRestrictType;
    }

    @Override
    public int getLaneRestrictType () {
        return 0;
    }

    @Override
    @Nullable
    public ba.PageGuidePicInfo getPageGuidePicInfo() {
        return route != null ? route.pageGuidePicInfo : null;
    }

    @Override
    public int getArrivedPassPointIndex() {
        if (route == null) {
            // -1 when there is no route, which callers read as no pass point reached.
            return -1;
        }
        return route.getArrivedPassPointIndex();
    }

    /**
     * 下一个卡口信息
     */
    @Override
    public LatLng getTollPosition() {
        if (route == null) {
            return null;
        }
        if (route.tollPos != null) {
            // Returns a copy, so callers cannot change the route's stored toll position.
            return new LatLng(route.tollPos);
        }
        return null;
    }

    @Override
    public LatLng getNextRoadNamePosition() {
        if (route == null || route.getNextRoadNameInfo() == null) {
            return null;
        }
        return new LatLng(route.getNextRoadNameInfo().point);
    }

    @Override
    public LatLng getInnerRoutePos() {
        if (route == null) {
            return null;
        }
        LatLng innerRoutePos = route.innerRoutePos;
        // A position at or near (0,0) is treated as absent: it is logged and null is returned.
        if (innerRoutePos != null) {
            if (isNonZero(innerRoutePos)) {
                return new LatLng(route.innerRoutePos);
            }
            HWLog.i("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
        }
        return null;
    }

    @Override
    public String getRouteDescription() {
        if (route == null) {
            return null;
        }
        return route.getRouteDescription();
    }

    @Override
    public String getInnerRouteValue() {
        if (route == null) {
            return null;
        }
        return route.innerRouteValue;
    }

    @Override
    public boolean isRecordedRoute() {
        return false;
    }
    /**
     * 获取避让事件id
     */
    @Override
    public String getAvoidEventId() {
        if (route == null) {
            return null;
        }
        return route.getAvoidEventId();
    }

    @Override
    public String getRouteTag() {
        if (route == null) {
            return null;
        }
        return route.routeTag;
    }

    @Override
    public String getRouteId() {
        if (route == null) {
            return null;
        }
        return route.getRouteId();
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (routeProxy != null && !com.didi.hawaii.utils.StringUtil.isEmpty(o3.NavConfig.DidiTraverId)) {
            HWLog.i("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (route == null) {
            return null;
        }
        ArrayList<LatLng> pointList = route.points;
        if (pointList == null) {
            return null;
        }
        // An empty list yields null; null elements are dropped and the others are copied, so the
        // result can be shorter than the source.
        int shapeNum = pointList.size();
        if (shapeNum == 0) {
            return null;
        }
        List<LatLng> list = new ArrayList<>(shapeNum);
        for (int i = 0; i < shapeNum; ++i) {
            LatLng location = pointList.get(i);
            if (location != null) {
                list.add(new LatLng(location));
            }
        }
        return list;
    }

    @Override
    public byte[] getExtendData() {
        if (route == null) {
            return null;
        }
        return route.extendData;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null) {
            return null;
        }
        return route.event;
    }

    @Override
    public List<z9.TrafficSection> getTrafficStatus() {
        if (route == null) {
            return null;
        }
        return route.traffics;
    }

    @Override
    public RouteSegmentInfo.Segment getCurrentSegment() {
        if (route == null) {
            return null;
        }
        // The adapter is built even when the current segment is null; it then reports -1 indexes
        // and isValid false.
        return new RouteStepAdapter(route.getSegments().getCurrentSegment());
    }

    @Override
    public LatLng getEndPosition() {
        if (route != null && route.getEndNode() != null) {
            return new LatLng(route.getEndNode().point);
        }
        return null;
    }

    @Override
    public long getNativeHandle() {
        // Wraps the native route's SWIG pointer in a RouteHandle only to read its raw address as a
        // long.
        return RouteHandle.getHandle(new RouteHandle(route.getNativeRoute().getPointer()));
    }

    public void putExtra(@NonNull String key, @NonNull Object value) {
        extras.put(key, value);
    }

    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public ArrayList<LatLng> getShapePoints() {
        if (route == null) {
            return null;
        }
        return route.getShapePoints();
    }

    @Override
    public RouteSegmentInfo.Segment getSegment(int stepIndex) {
        if (route == null) {
            return null;
        }
        return new RouteStepAdapter(route.getSegments().getSegment(stepIndex));
    }

    @Override
    public int getSegmentIndex(int index) {
        throw new RuntimeException();
    }

    @Override
    public int getSegmentCount() {
        throw new RuntimeException();
    }

    @Override
    public List<String> getExtraInfoList() {
        throw new RuntimeException();
    }

    @Override
    public String getExtraDescription() {
        return null;
    }

    @Override
    @Nullable
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        if (route == null) {
            return null;
        }
        return route.routeIntersectionInfo;
    }

    @Override
    public void setRouteProxy(RouteProxy routeProxy) {
        HWLog.i("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (routeProxy == null));
        this.routeProxy = routeProxy;
    }

    @Override
    public boolean hasRouteProxy() {
        return routeProxy != null;
    }

    @Override
    @Nullable
    public FutureTrafficDescriptor getFutureTraffic() {
        // All four conditions must hold; a route with a toast but no tag or position falls
        // through, gets logged below, and returns null.
        if (route != null
                && !TextUtils.isEmpty(route.futureTrafficToast)
                && !TextUtils.isEmpty(route.futureTrafficTag)
                && route.futureTrafficPos != null) {
            FutureTrafficDescriptor future = new FutureTrafficDescriptor();
            future.toastInfo = route.futureTrafficToast;
            // The placeholder is replaced only for tags "0" and "1", and only when the toast
            // contains it; otherwise the toast is kept as is.
            if (("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag))
                    && route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
                // The ETA is added to the current time in seconds: at 14:50 an ETA of "900" gives
                // "15:05", and unparsable text gives 0, which is the current time.
                int eta = parseIntOrDefault(route.futureTrafficTagETA, 0);
                final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, eta);
                String etaTime = formatter.format(calendar.getTime());
                future.toastInfo= future.toastInfo.replace("<future_traffic_tag_expect_time>", etaTime);
            }
            future.tagPosition = route.futureTrafficPos;
            future.tagValue = route.futureTrafficTag;
            HWLog.i("hw", "trafficTag " +future.toString());
            return future;
        }
        // Reached both when there is no route and when the route lacks the future-traffic fields;
        // only the second case is logged.
        if (route == null) {
            return null;
        }
        HWLog.i("hw", "NavigationPlanDescriptor trafficTag failed:" + route.futureTrafficToast
                + " tag:" + route.futureTrafficTag + " pos:" + (route.futureTrafficPos == null));
        return null;
    }

    /**
     * Any parse failure returns defValue, including null or text such as "12a", so callers never
     * see an exception.
     */
    public final int parseIntOrDefault(String str, int defValue) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return defValue;
        }
    }
    public String getKeyRoadName() {
        if (route == null) {
            HWLog.i("navsdk", "keyRoadName route==null");
            // Returns an empty string, not null, when there is no route.
            return "";
        }
        return route.getKeyRoadName();
    }
    public void setRouteStrategy(RouteStrategy strategy) {
        this.strategy = strategy;
    }

    public RouteStrategy getRouteStrategy() {
        return strategy;
    }

    public int getRouteIndex() {
        // -1 when there is no route, which sits outside any valid route index.
        if (route == null) {
            return -1;
        }
        return route.getRouteIndex();
    }

    /**
     * Bridges a RouteSegments.Segment to the RouteSegmentInfo.Segment interface; a null wrapped
     * segment gives -1 for every index and type and false for isValid.
     */
    public static class RouteStepAdapter implements RouteSegmentInfo.Segment {

        /**
         * May be null, since the descriptor passes whatever segment lookup returns without
         * checking it.
         */
        public RouteSegments.Segment step;

        public RouteStepAdapter(RouteSegments.Segment step) {
            this.step = step;
        }

        @Override
        public int getStartIndex() {
            if (step != null) {
                return step.getStartIndex();
            }
            return -1;
        }

        @Override
        public int getType() {
            if (step != null) {
                return step.getType();
            }
            return -1;
        }

        @Override
        public int getEndIndex() {
            if (step != null) {
                return step.getEndIndex();
            }
            return -1;
        }

        @Override
        public boolean isValid() {
            if (step != null) {
                return step.isValid();
            }
            return false;
        }
    }

    /**
     * Carries a native pointer's raw address as a long; it extends SWIGTYPE_p_void only to reach
     * the inherited getCPtr.
     */
    public static class RouteHandle extends SWIGTYPE_p_void {
        public final long handle;

        public RouteHandle(SWIGTYPE_p_void pointer) {
            // The address is read once at construction and stored in a final field, so later
            // changes to the pointer object do not affect it.
            this.handle = getCPtr(pointer);
        }

        public static long getHandle(RouteHandle routeHandle) {
            return routeHandle.handle;
        }
    }

}
