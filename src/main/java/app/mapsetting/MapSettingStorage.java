/*
 * Stores map-setting state for one business type and answers feature and option queries from a
 * SettingConfig built for that type, returning 0 or false whenever no config is held. Driver
 * details arrive through addExtraDriverInfo, which merges them into the current DriverInfo and
 * saves at once. openSettings sends the caller's activity to one of two settings screens and
 * passes along the bizType the storage was built with. StorageKey identifies stored data by
 * bizType alone.
 */
package app.mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseSettingStorage;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.NaviLogger;
import com.didi.map.setting.sdk.SettingConfig;

import s6.DriverInfo;
import t6.UpdateResponse;

public class MapSettingStorage extends BaseSettingStorage implements StorageApi {

    public static final String TAG = "ExtraStorage";
    public int bizType;

    /**
     * Keeps the application context rather than the one passed in; the passed context must not be
     * null, or getApplicationContext throws before any field is set.
     */
    public MapSettingStorage(Context context, int bizType) {
        appContext = context.getApplicationContext();
        this.bizType = bizType;
        config = new SettingConfig(
                appContext, bizType);
        updateResponse = new UpdateResponse(appContext, bizType, true);
    }

    @Override
    public int getCount() {
        return config != null ? config.getCount() : 0;
    }

    @Override
    public int getOptionCount() {
        // The option count is computed against currentSettings(), so it can change as settings are
        // applied even when the config does not.
        return config != null ?
                config.getOptionCount(currentSettings()) : 0;
    }

    @Override
    public void addExtraDriverInfo(String bizPartner, int role, String driverIdentify,
                                   String token, int cityId, String appVersion) {
        // Null driverIdentify, token and appVersion are logged and stored as empty strings, so fill
        // never receives null for them.
        if (driverIdentify == null) {
            driverIdentify = "";
            NaviLogger.log(TAG, "addExtraDriverInfo phone == null");
        }

        if (token == null) {
            token = "";
            NaviLogger.log(TAG, "addExtraDriverInfo token == null");
        }

        if (appVersion == null) {
            appVersion = "";
            NaviLogger.log(TAG, "addExtraDriverInfo appVersion == null");
        }

        // An existing DriverInfo is updated in place, and a new one is made only when none is
        // held; either way it is stored through setDriverInfo before save() runs.
        DriverInfo driverInfo = getDriverInfo();
        if (driverInfo == null) {
            driverInfo = new DriverInfo();
        }
        driverInfo.fill(bizPartner, role, driverIdentify, token, cityId, appVersion);
        setDriverInfo(driverInfo);
        save();
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    @Override
    public void openSettings(Context context, int settingPanelType) {
        // A null context does nothing; any other context must be a FragmentActivity, or the cast
        // in either branch throws.
        if (context == null) {
            return;
        }

        // panel type 1 opens the selection page, anything else the navigation page
        if (settingPanelType != 1) {
            MapSettingNavigationActivity.start((FragmentActivity)context, "home", true, bizType, false);
        } else {
            MapSettingSelectedActivity.start((FragmentActivity) context, true,
                    "home", true, bizType);
        }
    }

    @Override
    public boolean isAllowed(int feature) {
        return config != null ? config.isAllowed(feature) : false;
    }

    @Override
    public boolean isOptionSet(int option) {
        return config != null ?
                config.isOptionSet(option, currentSettings()) : false;
    }

    /**
     * equals and hashCode both use only bizType, so two keys that differ only in storageType match
     * each other as map keys or set entries.
     */
    public static class StorageKey {
        public int bizType;
        public int storageType;

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj != null 
                && obj instanceof StorageKey
                && ((StorageKey) obj).bizType == bizType;
        }
        
        @Override
        public int hashCode() {
            return bizType;
        }
    }
}
