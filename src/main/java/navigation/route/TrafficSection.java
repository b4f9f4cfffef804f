/*
 * One traffic segment of a route: its end points, point indices, status code, and start and end
 * ratios that default to zero.
 */
package navigation.route;

import com.didi.map.outer.model.LatLng;

/**
 * 路况分段
 */
public class TrafficSection {
    public LatLng startPoint;
    public LatLng endPoint;
    public int startIndex;
    public int endIndex;
    public int status;
    public int startRatio = 0;
    public int endRatio = 0;
}
