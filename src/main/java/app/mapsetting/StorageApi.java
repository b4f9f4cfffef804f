/*
 * Declares the contract for a per-business map-setting store: flag, feature and option queries,
 * counts, driver and token data, setting data that can be applied, saved, restored or reset, and a
 * call that opens the settings screens. MapSettingStorage implements it for one bizType.
 */
package app.mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import s6.DriverInfo;
import t6.UpdateResponse;

public interface StorageApi {

    String getKey();

    String resolveKey(String string);

    boolean setChecked(boolean checked);

    boolean hasFeature(int feature);

    /**
     * MapSettingStorage returns false here, and from isOptionSet, when it holds no config.
     */
    boolean isAllowed(int feature);

    boolean hasOption(int feature);

    boolean isRequired(int feature);

    boolean isStored(int feature);

    boolean isOptionSet(int option);

    void setEnabledFlag(boolean enabled);

    boolean updateFlag(boolean flagField);

    boolean setFlag(boolean enabled);

    boolean isEnabled();

    boolean isOpen();

    boolean isBusy();

    boolean isPaused();

    boolean isSilent();

    boolean isRunning();

    boolean isConnected();

    boolean isActive();

    int getType();

    int getSize();

    int getLevel();

    int getIndex();

    /**
     * MapSettingStorage returns 0 here, and from getOptionCount, when it holds no config.
     */
    int getCount();

    int getOptionCount();

    int getTotal();

    boolean isDirty();

    boolean isSynced();

    boolean isReady();

    void setName(String name);

    void setReady(boolean ready);

    void setPaused(boolean paused);

    void setSilent(boolean silent);

    void setActive(boolean active);

    String getName();

    /**
     * addExtraDriverInfo in MapSettingStorage treats a null result here as no driver info yet and
     * creates a new DriverInfo to fill.
     */
    DriverInfo getDriverInfo();

    void setToken(String token);

    String getToken();

    void addListener(UpdateResponse.Listener listener);

    /**
     * MapSettingStorage replaces null driverIdentify, token and appVersion with empty strings and
     * saves at once, so callers may pass null for them.
     */
    void addExtraDriverInfo(String bizPartner, int role, String driverIdentify,
                                   String token, int cityId, String appVersion);
    
    boolean hasChanged();

    boolean hasDownloadUrl();

    boolean isLoaded();

    boolean isSupported(int feature);

    boolean isUpdated();

    boolean checkFlag(boolean bChecked);

    void clear();

    void applySetting(MapSettingData mapSettingData);

    MapSettingData getData();

    MapSettingData getSavedData();

    MapSettingData getDefaultData();

    void saveSetting(MapSettingData mapSettingData);

    /**
     * MapSettingStorage ignores a null context, otherwise needs a FragmentActivity, and picks the
     * page by settingPanelType.
     */
    void openSettings(Context context, int settingPanelType);

    void reset();

    void restoreSetting(MapSettingData mapSettingData);

    boolean isEmpty();
    
    boolean isLocked();

    boolean isValid();

    void setAutoUpdate(boolean autoUpdate);

    void setVisible(boolean visible);
}
