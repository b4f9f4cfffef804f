/*
 * Plain mutable record with public fields and no logic beyond toString, which prints every field
 * in declaration order under the label NavigationAttachResult. It carries three points (location,
 * attached, originPoint) plus indexes, an offset, heading, speed, times and accuracy. It is one of
 * the argument types of NavListener.onRouteDetail, next to a RouteActionInfo.
 */
package navigation;

import com.didi.map.outer.model.LatLng;

public class AttachResult {
    /**
     * Until a producer fills them in, the primitive fields read as false or zero and the LatLng
     * fields as null.
     */
    public boolean isValidAttach;
    public LatLng location;
    public LatLng attached;
    public LatLng originPoint;
    public int segmentIndex;
    public double shapeOffset;
    public int prePointIndex;
    public int orignalPrePointIndex;
    public float direction;
    public float velocity;
    // 本地时间
    public long localTime;
    public long preProcessTime;
    // 定位精度
    public float locationAccuracy;
    public long timeStamp;

    @Override
    public String toString() {
        return "NavigationAttachResult{" +
                "isValidAttach=" + isValidAttach +
                ", location=" + location +
                ", attached=" + attached +
                ", originPoint=" + originPoint +
                ", segmentIndex=" + segmentIndex +
                ", shapeOffset=" + shapeOffset +
                ", prePointIndex=" + prePointIndex +
                ", orignalPrePointIndex=" + orignalPrePointIndex +
                ", direction=" + direction +
                ", velocity=" + velocity +
                ", localTime=" + localTime +
                ", preProcessTime=" + preProcessTime +
                ", locationAccuracy=" + locationAccuracy +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
