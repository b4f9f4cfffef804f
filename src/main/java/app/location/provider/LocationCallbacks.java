package app.location.provider;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

/**
 * 定位结果的回调对象
 *
 */
public abstract class LocationCallbacks {

    /** 当前没有可用的 WiFi 信号 */
    public static final int REQUEST_ERROR_NO_WIFI = 0;

    /**
     * 基于 WiFi 信号的定位结果
     *
     */
    public static interface WifiScanCallback {

        /**
         * WiFi 扫描结果更新时调用，回调 WiFi 信号列表
         *
         * @param wifiScanTimestamp WiFi 扫描时时间戳
         * @param wifis WiFi 信号列表
         */
        void onWifiScanned(long wifiScanTimestamp, List<NetLocation> wifis);

        /**
         * 基于 WiFi 信号定位出错
         */
        void onWifiError(int error);
    }

    /**
     * 定位结果的回调接口
     */
    public static interface LocationSubscriber {

        /**
         * 设置 WiFi 回调对象
         */
        void setWifiCallback(WifiScanCallback callback);

        /**
         * 回调定位更新结果
         *
         * @param timestamp 时间戳
         * @param location 定位信息
         */
        void onLocation(long timestamp, Location location);
    }

    /**
     * Subclasses are handed the subscriber that location updates and WiFi results go to. Whether a
     * second call replaces or adds to an earlier subscriber is up to each subclass.
     */
    public abstract void setLocationSubscriber(LocationSubscriber subscriber);
}
