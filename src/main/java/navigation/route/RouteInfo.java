/*
 * Plain data for one route: its points, id, eta, traffic sections, road names, toll and light
 * positions with toll prices, and display settings. The list fields other than points and traffics
 * start empty, not null.
 */
package navigation.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {
    public ArrayList<LatLng> points;       //点
    public String routeid;                 //路线ID
    public int eta;                        //所需时间
    public ArrayList<TrafficSection> traffics;   //交通堵车
    public ArrayList<RouteSectionWithName> roadnames = new ArrayList<RouteSectionWithName>();  //多路段路名信息
    public ArrayList<LatLng> tollList = new ArrayList<LatLng>();     // 收费站 LatLng信息集合
    public ArrayList<LatLng> lightList = new ArrayList<LatLng>();     // 红绿灯 LatLng信息集合
    public ArrayList<Long> tollPrices = new ArrayList<Long>();      // 过路费价格

    public boolean isShowLight = false;                           //是否显示红绿灯

    public LatLng destinationPoint = null;

    public int circleFillCorlor = 0;
    public int circleStrokeColor = 0;

    public static final int NOT_HIDE = -1;
    /**
     * Defaults to NOT_HIDE, which is -1 and so can never be a valid list index.
     */
    public int hideIndex = NOT_HIDE;

}
