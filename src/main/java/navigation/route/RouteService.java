package navigation.route;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import navigation.GpsLocation;
import navigation.RouteResult;

/**
 * 算路服务
 */
public interface RouteService {
    /**
     * 根据起始点和途径点进行算路
     * @param currentLocation 当前GPS定位点
     * @param to 终点
     *           @param passedBaseLatLngs 途经点
     *           @param driverInfo 司机信息
     */
    com.didi.navi.outer.json.fortysevennauhzbkid_2 requestRoute(
            GpsLocation currentLocation, LatLng to,
            List<LatLng> passedBaseLatLngs, DriverInfo driverInfo);

    void cancelRequest();

    /**
     * Separate from requestRoute's return value, which is of a different type.
     */
    RouteResult getRouteResult();

    void clear();
}
