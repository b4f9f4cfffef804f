/*
 * Caches the driver's last latitude and longitude as a JSON string with its save time in the
 * "locate_data" key-value store. The cached position is returned only while it is fresh and
 * location access is granted. getDriverPosition parses the entry back into a LocalCachedLocation.
 * It wipes entries that are too old or dated in the future, so later reads skip parsing them. It
 * also stores an opaque hdns JSON string under its own key. The instance comes from the nested
 * Singleton holder class.
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.Storage;
import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

/**
 * 定位缓存，保存司机最新的经纬度
 */

final class DiLocateCache {
    public static final String DRIVER_POSITION = "driver_position";
    // 缓存的司机位置的最长有效时间
    public static final long DRIVER_POSITION_MAX_AGE_MS = 30 * 60 * 1000L;
    /**
     * Every read and write in this class goes through this wrapper.
     */
    public final LocateData locateData;

    private DiLocateCache() {
        locateData = new LocateData();
    }

    public static DiLocateCache getInstance() {
        return Singleton.getInstance();
    }

    public void saveDriverPosition(double lat, double lng) {
        try {
            JSONObject jo = new JSONObject();
            jo.put(LocalCachedLocation.DRIVER_POSITION_LAT, lat);
            jo.put(LocalCachedLocation.DRIVER_POSITION_LNG, lng);
            jo.put(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME,
                    TimeUtil.Companion.currentTime());
            locateData.putString(DRIVER_POSITION, jo.toString());
        } catch (Exception e) {
            // If building or saving the JSON fails, the exception is only printed and the previous
            // entry stays.
            e.printStackTrace();
        }
    }

    public LocalCachedLocation getDriverPosition() {
        //没有定位权限，返回null
        if (!hasLocationPermission()) {
            // Without permission it returns null even when a fresh entry exists, and leaves the
            // entry untouched.
            return null;
        }

        try {
            String valStr = locateData.getString(DRIVER_POSITION, "");
            if (!TextUtils.isEmpty(valStr)) {
                JSONObject jo = new JSONObject(valStr);
                LocalCachedLocation cl = new LocalCachedLocation();
                cl.saveTime = jo.optLong(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, 0L);
                long age = TimeUtil.Companion.currentTime() - cl.saveTime;

                // The age must fall in [0, 1,800,000). An entry saved 10 minutes earlier passes. A
                // negative age, meaning a save time ahead of the clock, fails like an old one.
                if (age < DRIVER_POSITION_MAX_AGE_MS && age >= 0) {
                    cl.lat = jo.optDouble(LocalCachedLocation.DRIVER_POSITION_LAT, 0.0D);
                    cl.lng = jo.optDouble(LocalCachedLocation.DRIVER_POSITION_LNG, 0.0D);
                    return cl;
                } else {
                    // Overwrites a stale entry with "", so the next call returns null without
                    // parsing.
                    locateData.putString(DRIVER_POSITION, "");
                }
            }
        } catch (Exception e) {
            // Malformed JSON lands here and the method returns null. The bad entry is kept.
            e.printStackTrace();
        }
        return null;
    }

    public void saveHdnsJson(String val) {
        locateData.putString("hdns_json_string", val);
    }

    public String getHdnsJson() {
        return locateData.getString("hdns_json_string", "");
    }


    public final boolean hasLocationPermission() {
        // 定位不可用或没有精确定位权限时返回false
        if (LocationService.getInstance().getLocationState() == 0) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(AppContextProvider.getInstance().getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return true;
    }


    public static class Singleton {
        /**
         * Built when Singleton is first initialized, which happens on its first getInstance call,
         * and the JVM makes that initialization thread-safe.
         */
        public static final DiLocateCache instance = new DiLocateCache();

        private Singleton() {
        }

        public static DiLocateCache getInstance() {
            return Singleton.instance;
        }
    }

    public static final class LocateData {
        public static final String STORE_NAME = "locate_data";
        public final Storage.KeyValueStorage store;

        public LocateData() {
            store = StorageManager.getInstance().getStorage(STORE_NAME);

        }

        public void putString(String key, String val) {
            store.putString(key, val);
        }

        public String getString(String key, String defVal) {
            return store.getString(key, defVal);
        }
    }

    /**
     * A missing lat or lng key reads as 0.0, and a missing save time reads as 0.
     */
    public static class LocalCachedLocation {
        public static final String DRIVER_POSITION_SAVE_TIME = "driver_position_save_time";
        public static final String DRIVER_POSITION_LAT = "driver_position_lat";
        public static final String DRIVER_POSITION_LNG = "driver_position_lng";
        public long saveTime;
        public double lat;
        public double lng;
    }
}
