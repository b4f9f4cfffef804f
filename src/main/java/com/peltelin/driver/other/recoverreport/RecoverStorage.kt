/*
 * Keeps the recovery record in one named preferences store under three keys: a comma-joined oid
 * list, a travel id, and a timestamp in seconds. RecoverReportManager reads and writes the oids
 * and travel id, and RecoverTimer writes the timestamp.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.StorageProvider

/**
 * 恢复本地存储类
 * <p>
 * （1）订单 id 保存，以逗号分隔
 * （2）travelId 保存
 * （3）最近一次进行中订单执行终止逻辑的时间
 */
object RecoverStorage {

    private const val PREFS_KEY = "ServingRecoverStorage"

    /**
     * Fetched once, when the object is first used.
     */
    private val servingRecoverPrefs = StorageProvider.getInstance().getPreferences(PREFS_KEY)

    private const val KEY_OIDS = "oids"

    private const val KEY_TRAVEL_ID = "travel_id"

    private const val KEY_LAST_KILL_TIME_STAMP = "lastkill_timestamp"

    fun setOids(oid: String) {
        servingRecoverPrefs.putString(KEY_OIDS, oid)
    }

    fun getOids(): String {
        // Returns an empty string if nothing was ever written.
        return servingRecoverPrefs.getString(KEY_OIDS, "")
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString(KEY_TRAVEL_ID, travelId)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString(KEY_TRAVEL_ID, "")
    }

    fun getLastKillTimestamp(): Long {
        // Returns 0 if no timestamp was ever stored.
        return servingRecoverPrefs.getLong(KEY_LAST_KILL_TIME_STAMP, 0)
    }

    fun setLastKillTimestamp(timestampSecond: Long) {
        servingRecoverPrefs.putLong(KEY_LAST_KILL_TIME_STAMP, timestampSecond)
    }
}
