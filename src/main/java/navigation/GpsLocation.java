/*
 * Mutable location sample with public fields, where many values start at -1: localTime, the
 * direction fields, satellitesNum, gpsAccuracy, gpsStatus and the four orig fields. Latitude,
 * longitude, accuracy, velocity, time and altitude start at 0 instead. The getters and setters
 * only read or write these fields. The logic is in a few methods: the provider checks, which test
 * the provider string case-insensitively for gps or vdr; isSamePosition, which compares six
 * measured values exactly; and toString and getLngLatString, which both put longitude before
 * latitude.
 */
package navigation;

public class GpsLocation {
    public long localTime = -1;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public float accuracy = 0.0f;
    public float direction = -1.0f;
    public float velocity = 0.0f;
    public long time = 0;
    public double altitude = 0.0d;
    /**
     * provider, source and flpPoint start as empty strings, not null. On a fresh object
     * isGpsVdrProvider therefore returns false, and isGpsOrVdr(provider) also gives false because
     * "" contains neither substring.
     */
    public String provider = "";
    public String source = "";
    public float phoneDirection = -1.0f;
    public String flpPoint = "";
    public int satellitesNum = -1;
    public float gpsAccuracy = -1.0f;
    public float gpsDirection = -1.0f;
    /**
     * The -1 start value equals GPS_STATUS_UNKNOWN below, so an unset status reads as unknown.
     */
    public int gpsStatus = -1;
    public int mapMatchStatus = 0;
    public double orgLng = -1.0d;
    public double orgLat = -1.0d;
    public float orgDir = -1.0f;
    public float orgAcc = -1.0f;
    public boolean isBeiDou = false;// 是否北斗

    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_NETWORK = 1;// 网络
    public static final int ERROR_TYPE_BAD_JSON = 2;// 不可解析
    public static final int ERROR_TYPE_WGS84 = 4;// 坐标不是WGS84
    public static final int ERROR_TYPE_UNKNOWN = 404;// 未知

    // gps status
    public static final int GPS_STATUS_DISABLED = 0;// GPS关闭
    public static final int GPS_STATUS_ENABLED = 1;// GPS开启
    public static final int GPS_STATUS_DENIED = 2;// 无权限
    public static final int GPS_STATUS_AVAILABLE = 3;// GPS可用
    public static final int GPS_STATUS_UNAVAILABLE = 4;// GPS不可用
    public static final int GPS_STATUS_UNKNOWN = -1;// GPS未知

    // provider
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";

    public String getRawText() {
        return null;
    }

    public String getAltSource() {
        return null;
    }

    @Override
    public String toString() {
        // Prints 14 fields in this fixed order, starting with longitude; accuracy, altitude and
        // the orig fields are left out. gpsDirection alone carries a label, nvdrc:.
        return "[" + this.longitude + ", " + this.latitude + ", " + this.velocity + ", " + this.time + ", " + this.localTime + ", " + this.provider + ", " + this.direction + ", " + this.gpsAccuracy + ", nvdrc:" + this.gpsDirection + ", " + this.mapMatchStatus + ", " + this.gpsStatus + ", " + this.source + ", " + this.satellitesNum + ", " + this.isBeiDou + "]";
    }

    /**
     * Static form of the same test that isGpsVdrProvider applies, taking the provider as an
     * argument and without the empty check. Matching is by substring after lower-casing, so "GPS",
     * "fused_gps" and "VDR" give true and "network" gives false.
     */
    public static boolean isGpsOrVdr(String provider) {
        return provider.toLowerCase().contains("gps") || provider.toLowerCase().contains("vdr");
    }


    public float getOriginDirection() {
        return this.orgDir;
    }

    public double getOriginLongitude() {
        return this.orgLng;
    }

    public int getMapMatchStatus() {
        return this.mapMatchStatus;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Uses exact == on latitude, longitude, direction, altitude, accuracy and velocity only, so
     * two samples at the same spot but different times or providers compare equal. A null argument
     * gives false. By Java float rules, a NaN in any of these fields makes the result false even
     * when a sample is compared with itself.
     */
    public boolean isSamePosition(GpsLocation location) {
        return location != null && this.latitude == location.latitude && this.longitude == location.longitude && this.direction == location.direction && this.altitude == location.altitude && this.accuracy == location.accuracy && this.velocity == location.velocity;
    }

    public float getGpsAccuracy() {
        return this.gpsAccuracy;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public float getGpsDirection() {
        return this.gpsDirection;
    }

    public void setOriginLatitude(double orgLat) {
        this.orgLat = orgLat;
    }

    public float getDirection() {
        return this.direction;
    }

    public String getProvider() {
        return this.provider;
    }

    public float getOriginAccuracy() {
        return this.orgAcc;
    }

    public void setMapMatchStatus(int mapMatchStatus) {
        this.mapMatchStatus = mapMatchStatus;
    }

    public String getLngLatString() {
        // Longitude comes first with no space: longitude 116.3 and latitude 39.9 give
        // "116.3,39.9".
        return this.longitude + "," + this.latitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public boolean isGpsVdrProvider() {
        // An empty provider gives false without checking the name.
        if (android.text.TextUtils.isEmpty(this.provider)) {
            return false;
        }
        // This is the same case-insensitive substring test as isGpsOrVdr, applied to this object's
        // provider.
        return this.provider.toLowerCase().contains("gps") || this.provider.toLowerCase().contains("vdr");
    }

    public void setGpsDirection(float gpsDirection) {
        this.gpsDirection = gpsDirection;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public int getGpsStatus() {
        return this.gpsStatus;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public boolean isValidGpsProvider() {
        // Delegates to isGpsVdrProvider, so an empty provider gives false and any provider
        // containing gps or vdr gives true.
        return isGpsVdrProvider();
    }

    public void setOriginDirection(float orgDir) {
        this.orgDir = orgDir;
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public double getOriginLatitude() {
        return this.orgLat;
    }

    public String getSource() {
        return this.source;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public void setOriginLongitude(double orgLng) {
        this.orgLng = orgLng;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setOriginAccuracy(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }
}
