/*
 * Keeps navigation values in one private SharedPreferences file through a process-wide instance:
 * guide and tip counters, live-view URLs, a POI id and the last fast-mode flag. getInstance
 * creates the instance lazily with double-checked locking and binds it to the application context.
 * Each setter writes through a single shared Editor created on first use and then calls commit(),
 * which applies the change asynchronously. Getters read prefs directly with fixed defaults.
 * release() flushes pending edits and drops the instance, so the next getInstance builds a new
 * one.
 */
package navi.util;

import android.content.Context;
import android.content.SharedPreferences;

import ev.CollectionUtil;

import java.util.Set;

public class NaviPreferences {

    public static final String PREF_NAME = "DidiNaviPref";

    /**
     * 偏好设置存储的文件名称
     */
    public static final String PREF_FILE = "map_" + PREF_NAME;

    /**
     * 拖动关闭导航提示次数
     */
    public static final String KEY_TOUCH_CLOSE_GUIDE_TIMES = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";

    /**
     * 图片poi
     */
    public static final String KEY_PIC_POI_ID = "LIVE_VIEW_PIC_POI_ID";

    public static final String KEY_REMIND_MSG = "LIVE_VIEW_REMIND_MSG";

    public static final String KEY_PHOTOS_URL_DAY = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String KEY_MARKER_DAY_URL = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String KEY_PHOTOS_URL_NIGHT = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public static final String KEY_MARKER_NIGHT_URL = "LIVE_VIEW_MARKER_NIGHT_URL";

    /**
     * 上一次是否打开轻快模式
     */
    public static final String KEY_LAST_NAVI_IS_FAST = "LAST_NAVI_IS_FAST";

    /**
     * 等客等待时显示总览泡泡的剩余显示次数
     */
    public static final String KEY_WAIT_SHOW_ZOOMALL_TIP_TIMES = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";

    public SharedPreferences prefs;
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully built
     * instance.
     */
    public static volatile NaviPreferences instance;
    /**
     * Created lazily by the first setter and reused for every later write. It is cleared only by
     * release().
     */
    public SharedPreferences.Editor editor;

    public NaviPreferences(Context context) {
        // The application context is used, so the singleton does not keep the caller's context
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static NaviPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (NaviPreferences.class) {
                if (instance == null) {
                    instance = new NaviPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Pending edits are applied before the fields are nulled. Callers holding the old reference
     * must call getInstance again, because prefs is null afterwards.
     */
    public void release() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }

    public String getMarkerNightUrl() {
        // Returns an empty string when no URL has been stored.
        return prefs.getString(KEY_MARKER_NIGHT_URL, "");
    }

    public void setMarkerNightUrl(String markerNightUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_NIGHT_URL, markerNightUrl);
        commit();
    }

    public Set<String> getPhotosUrlNight() {
        // Returns null, not an empty set, when nothing has been stored.
        return prefs.getStringSet(KEY_PHOTOS_URL_NIGHT, null);
    }

    public void setPhotosUrlNight(Set<String> photosUrlNight) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // An empty set is removed rather than stored, so a later getPhotosUrlNight returns null
        // instead of an empty set.
        if(CollectionUtil.isEmpty(photosUrlNight)) {
            editor.remove(KEY_PHOTOS_URL_NIGHT);
        } else  {
            editor.putStringSet(KEY_PHOTOS_URL_NIGHT, photosUrlNight);
        }
        commit();
    }

    public String getMarkerDayUrl() {
        return prefs.getString(KEY_MARKER_DAY_URL, "");
    }

    public void setMarkerDayUrl(String markerDayUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_DAY_URL, markerDayUrl);
        commit();
    }

    public Set<String> getPhotosUrlDay() {
        return prefs.getStringSet(KEY_PHOTOS_URL_DAY, null);
    }

    public void setPhotosUrlDay(Set<String> photosUrlDay) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // Same removal rule as the night set: an empty set clears the key, so the getter returns
        // null.
        if(CollectionUtil.isEmpty(photosUrlDay)) {
            editor.remove(KEY_PHOTOS_URL_DAY);
        } else {
            editor.putStringSet(KEY_PHOTOS_URL_DAY, photosUrlDay);
        }
        commit();
    }

    public String getRemindMsg() {
        return prefs.getString(KEY_REMIND_MSG, "");
    }

    public void setRemindMsg(String remindMsg) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_REMIND_MSG, remindMsg);
        commit();
    }

    public String getPicPoiId() {
        return prefs.getString(KEY_PIC_POI_ID, "");
    }

    public void setPicPoiId(String picPoiId) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_PIC_POI_ID, picPoiId);
        commit();
    }

    public int getTouchCloseGuideTimes() {
        return prefs.getInt(KEY_TOUCH_CLOSE_GUIDE_TIMES, 0);
    }

    public void setTouchCloseGuideTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }

        // Negative counts are clamped; for example, a value of -1 is stored as 0.
        if (times < 0) {
            times = 0;
        }
        editor.putInt(KEY_TOUCH_CLOSE_GUIDE_TIMES, times);
        commit();
    }

    public final void commit() {
        if (editor != null) {
            // apply() updates the in-memory values at once and writes to disk in the background.
            // Nothing reports whether the write succeeded.
            editor.apply();
        }
    }

    /**
     * 记录上一次是否打开轻快模式
     */
    public boolean isLastNaviFast() {
        // Defaults to false when the flag has never been saved.
        return prefs.getBoolean(KEY_LAST_NAVI_IS_FAST, false);
    }

    public void setLastNaviIsFast(boolean fast) {
        NaviLog.log(PREF_NAME,"setLastNaviIsFast:"+fast);
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(KEY_LAST_NAVI_IS_FAST, fast);
        commit();
    }

    /**
     * 获得等客等待时显示总览泡泡的剩余显示次数
     */
    public int getWaitShowZoomallTipTimes() {
        return prefs.getInt(KEY_WAIT_SHOW_ZOOMALL_TIP_TIMES, 0);
    }

    /**
     * 设置等客等待时显示总览泡泡的剩余显示次数
     */
    public void setWaitShowZoomallTipTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // Unlike setTouchCloseGuideTimes, this stores negative counts unchanged.
        editor.putInt(KEY_WAIT_SHOW_ZOOMALL_TIP_TIMES, times);
        commit();
    }
}
