/*
 * Public-field record of indexes, offsets and a length, passed to onRouteDetail.
 */
package navigation;

public class RouteActionInfo {
    public int type;
    public int pointIndex;
    public int segmentIndex;
    public double shapeOffset;
    public int intersection;
    public int actionLength;
    public float offsetRate;
}
