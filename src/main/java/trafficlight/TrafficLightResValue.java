/*
 * Carries a resource URL and version; getResPath checks the cache by mVersion.
 */
package trafficlight;

/**
 * 交通灯资源实体：下载url + 版本号
 */

public class TrafficLightResValue {
    public String mResUrl;

    public long mVersion;

    @Override
    public String toString() {
        return "TrafficLightResValue:" + mResUrl + "," + mVersion;
    }
}
