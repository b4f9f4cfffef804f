/*
 * Keeps the current city id in memory, backed by persisted city, county and district fields, and
 * starts a new location lookup when the last one has expired. A location fix reaches
 * LocationListener, which calls requestLocation on the main thread. requestLocation hands this
 * instance to LocationFlavor.updateCityId, and the result comes back through onCityId, onFailure
 * and onRetry. The retryEnabled, pendingLocate, retryCount and locating fields are shared by the
 * activity-start hook, onStateChanged and the listener. They decide whether a fix starts a lookup.
 * updateCityInfo stores new values, notifies registered listeners and saves the fields on a
 * background thread.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LocationCallbacks;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.api.StateService;
import com.didi.sdk.business.api.Storage;
import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 城市id管理
 */
public final class CityIdUtil implements LocationCallbacks.CityIdCallback, StateService.Callbacks.StateListener, LocationFlavor.RetryCallback {

    /**
     * 没有城市id的默认值
     */
    public static final String NO_CITY_ID = "0";
    /**
     * 持久化存储的城市id
     */
    public static final String NEW_CITY_ID_KEY = "new_city_id";
    /**
     * 持久化存储的城市名
     */
    public static final String CITY_NAME_KEY = "city_name";
    /**
     * 持久化存储的国家码
     */
    public static final String COUNTRY_KEY = "location_country";
    /**
     * 当前所在县级市的id
     */
    public static final String COUNTY_ID_KEY = "location_countyid";
    /**
     * 当前所在县级市的名字
     */
    public static final String COUNTY_NAME_KEY = "location_county_name";
    /**
     * 当前区县code
     */
    public static final String DISTRICT_CODE_KEY = "district_code";

    /**
     * 上次定位时间
     */
    public long lastLocateTime = 0;
    /**
     * 内存中的cityid, 启动时为NO_CITY_ID
     */
    public volatile String cityId = NO_CITY_ID;
    /**
     * 配置持久化存储的数据区
     */
    public final Storage.ConfigStorage configStore;

    /**
     * Receives location fixes requested on activity start or state change, and decides whether
     * each fix should start a city lookup.
     */
    public final LocationListener locationListener;
    /**
     * Backed by a ConcurrentHashMap, so adding the same listener twice keeps one entry, and
     * iteration in notifyCallbacks tolerates concurrent add or remove.
     */
    public final Set<LocationCallbacks.CityIdListener> callbacks;
    // 重试次数
    public volatile int retryCount;
    // 是否有待执行的定位
    public boolean pendingLocate;

    // 是否需要重试定位，由重试回调设置
    public boolean retryEnabled;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    public static volatile CityIdUtil instance = null;

    private CityIdUtil() {
        locationListener = new LocationListener();
        retryEnabled = false;
        pendingLocate = true;
        retryCount = 0;
        pendingCallback = null;
        locating = false;
        callbacks = Collections.newSetFromMap(new ConcurrentHashMap<LocationCallbacks.CityIdListener, Boolean>());
        // Reads and writes by the city getters and saveCityInfo all go to the "city_id_config"
        // store.
        configStore = StorageManager.getInstance().getConfigStorage("city_id_config");
        Application application = AppContextProvider.getInstance().getApplication();
        // Registered once, when the singleton is first built, so the lookup check runs on every
        // later activity start.
        registerLifecycle(application);
    }

    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 每次进入app的时候定位一下
     */
    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Expired: reset the retry state and request a fix. Not expired: listen for state
                // changes so onStateChanged can refresh later.
                if (isLocateExpired()) {
                    retryEnabled = false;
                    pendingLocate = true;
                    // Gives the retry budget that requestLocation counts down.
                    retryCount = getRetryLimit();
                    LocationService.getInstance().requestLocation(locationListener);
                } else {
                    ServiceManager.getInstance().getStateService().addStateListener(CityIdUtil.this);
                }
            }
        });
    }

    public final int getRetryLimit() {
        // Stays 0 when no location config is loaded, so only the first lookup after a reset runs.
        int retryCount = 0;
        LocationConfig config = LocationService.getInstance().getLocationConfig();
        if (config != null && config.getData() != null
                && config.getData().getCityIdConfig() != null) {
            retryCount = config.getData().getCityIdConfig().getRetryCount();
        }
        return retryCount;
    }

    public final long getLocateIntervalMs() {
        // Defaults to 20 minutes (1,200,000) when the config or its city-id section is missing.
        long interval = 20 * 60 * 1000L;
        LocationConfig config = LocationService.getInstance().getLocationConfig();
        if (config != null && config.getData() != null
                && config.getData().getCityIdConfig() != null) {
            interval = config.getData().getCityIdConfig().getLocateInterval();
        }
        return interval;
    }

    public final boolean isLocateExpired() {
        // Never reports expiry while the state service is inactive, so no lookup starts in that
        // state.
        if (!ServiceManager.getInstance().getStateService().isActive()) {
            return false;
        }

        long locateIntervalMs = getLocateIntervalMs();
        //时间差超过间隔时间或cityId为空
        boolean needLocate = (TimeUtil.currentTime() - lastLocateTime) >= (locateIntervalMs / 1000L)
                || TextUtils.isEmpty(getCityId());
        return needLocate;
    }

    public String getCountyId() {
        return configStore.getString(COUNTY_ID_KEY, "");
    }

    public String getCountyName() {
        return configStore.getString(COUNTY_NAME_KEY, "");
    }

    public String getDistrictCode() {
        return configStore.getString(DISTRICT_CODE_KEY, "");
    }

    public String getCityName() {
        return configStore.getString(CITY_NAME_KEY, "");
    }

    /**
     * @return 持久化存储的国家码
     */
    @Deprecated
    public String getCountry() {
        return configStore.getString(COUNTRY_KEY, "");
    }

    public LocationCallbacks.CityIdCallback pendingCallback;

    public void requestCityId(LocationCallbacks.CityIdCallback callback) {
        String cityId = getCityId();
        // Only one pending callback is kept. A second call made while a lookup is running replaces
        // the first, and requestLocation skips because locating is set.
        if (TextUtil.isEmpty(cityId) || cityId.equals(NO_CITY_ID)) {
            // 延迟获取定位
            pendingCallback = callback;
            requestLocation();
        } else {
            callback.onCityId(cityId);
        }
    }

    /**
     * 判定是否需要刷新 cityId
     */
    @Override
    public void onStateChanged(boolean isNeedFresh) {
        // Runs the same reset and request as the activity-start hook, but only when the caller
        // asks for a refresh and the interval has passed.
        if (isNeedFresh && isLocateExpired()) {
            retryEnabled = false;
            pendingLocate = true;
            retryCount = getRetryLimit();
            LocationService.getInstance().requestLocation(locationListener);
        }
    }

    /**
     * 设置是否需要重试定位
     */
    @Override
    public void onRetry(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public String getCityId() {
        // 初始化cityId
        if (TextUtil.isEqual(cityId, NO_CITY_ID)) {
            // Loads the persisted id lazily, only while memory still holds the "0" placeholder.
            cityId = configStore.getString(NEW_CITY_ID_KEY, NO_CITY_ID);
        }

        if (TextUtil.isEmpty(cityId) || cityId.equals(NO_CITY_ID)) {
            // Callers see "" for both a missing id and the "0" placeholder.
            return "";
        }
        return cityId;
    }

    public void addCityIdCallback(LocationCallbacks.CityIdListener callback) {
        String cityId = getCityId();
        // A new listener gets the known id at once, then only later changes.
        if (!TextUtil.isEmpty(cityId)) {
            // 回调当前城市id
            callback.onCityIdChanged(cityId);
        }
        callbacks.add(callback);
    }

    public void removeCityIdCallback(LocationCallbacks.CityIdListener callback) {
        callbacks.remove(callback);
    }

    /**
     * 更新当前CityId
     */
    public void updateCityInfo(@Nullable String country, @NonNull final String cityId,
                               @Nullable String cityName, @Nullable String countyId, @Nullable String countyName,
                               @Nullable String districtCode) {
        // The comparison uses getCityId, which maps "0" to "". Listeners are notified on the
        // caller's thread before the field is updated.
        if (!TextUtil.isEqual(cityId, getCityId())) {
            // 通知其他观察者
            notifyCallbacks(cityId);
        }
        this.cityId = cityId;
        // Only the in-memory id is set at once. Persisting runs later on a background thread.
        Schedulers.runInBackground(() -> saveCityInfo(country, cityId, cityName, countyId, countyName, districtCode));
    }

    public final void notifyCallbacks(@NonNull String cityId) {
        for (LocationCallbacks.CityIdListener callback : callbacks) {
            callback.onCityIdChanged(cityId);
        }
    }

    public final void saveCityInfo(@Nullable String country, String cityId, @Nullable String cityName, @Nullable String countyId,
                              @Nullable String countyName, @Nullable String districtCode) {

        configStore.put(COUNTRY_KEY, country);
        configStore.put(NEW_CITY_ID_KEY, cityId);
        configStore.put(CITY_NAME_KEY, cityName);
        configStore.put(COUNTY_ID_KEY, countyId);
        configStore.put(COUNTY_NAME_KEY, countyName);
        configStore.put(DISTRICT_CODE_KEY, districtCode);
        // All six keys are written before a single commit.
        configStore.commit(null);
    }

    public boolean locating;

    @Override
    public void onCityId(@NonNull String cityId) {
        // Records the completion time used by isLocateExpired. The pending callback gets the
        // result once and is then cleared.
        lastLocateTime = TimeServiceProvider.getInstance().getTimeService().now();
        if (pendingCallback != null) {
            pendingCallback.onCityId(cityId);
            pendingCallback = null;
        }
        // Clearing locating here and in onFailure lets the next requestLocation start a lookup.
        locating = false;
    }

    @Override
    public void onFailure() {
        if (pendingCallback != null) {
            pendingCallback.onFailure();
            pendingCallback = null;
        }
        locating = false;
    }

    public final void requestLocation() {
        // 通过定位获取
        if (!locating) {
            locating = true;
            LocationFlavor.updateCityId(this, CityIdUtil.this, retryCount);
            retryCount--;
        }
    }

    public class LocationListener extends LocationCallbacks.LocationListenerAdapter {
        @Override
        public void onLocationChanged(LocationCallbacks.LocationInfo locationStruct) {
            LogService.getLogger().info("获取到经纬度，开始反解城市id");
            // The first fix after a reset is always consumed through pendingLocate. Later fixes
            // retry only if onRetry enabled it and budget remains.
            if (pendingLocate || (retryEnabled && retryCount >= 0)) {
                pendingLocate = false;
                // The lookup itself is switched to the main thread.
                Schedulers.runOnMainThread(() -> requestLocation());
            }
        }
    }
}
