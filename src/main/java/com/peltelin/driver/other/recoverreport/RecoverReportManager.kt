/*
 * Records which serving orders were open and when the app was last seen alive, and reports that
 * record when the app next starts. reportTerminate reads the stored oids and timestamp from
 * RecoverStorage, sends them with the launch time, and then starts RecoverTimer, which keeps
 * overwriting the timestamp. updateCacheByIntoCharge writes the oid list, travel id and a fresh
 * timestamp into the same storage when serving orders appear that are not yet listed.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.ReportSwitch
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 恢复上报管理类
 * <p>
 * （1）存放进行中的订单相关信息（oid，travelId，终止时间），APP启动时上报上次记录的信息
 * （2）每次执行该逻辑时均记录终止时间戳
 */
object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    /**
     * 启动时上报上次缓存的订单信息，并开启时间戳轮询
     */
    @JvmStatic
    fun reportTerminate() {
        // If either switch is off, nothing is reported and the timer is not started, so the stored
        // timestamp stops being refreshed.
        if (!RecoverConfig.isApolloOn() || !ReportSwitch.getInstance().isEnabled()) {
            return
        }

        val oids = RecoverStorage.getOids()
        // An empty oid list means nothing was recorded, so no event is sent, but the timer still
        // starts.
        if (!TextUtil.isEmpty(oids)) {
            val params = hashMapOf<String, Any>(
                "oid" to oids,
                "lastkill_timestamp" to RecoverStorage.getLastKillTimestamp(),
                "launch_timestamp" to (System.currentTimeMillis() / 1000)
            )

            BusinessTracker.getInstance().trackEvent("hh_driver_terminate_app_bt", params)
            ServiceLocator.getLogger().info(TAG, "上报：oids = $oids, lastTime = ${params["lastkill_timestamp"]}")
        }

        // The timer starts only after the stored timestamp has been read into params, because the
        // timer's first run has zero delay and overwrites that value.
        RecoverTimer.startTimer()
    }

    /**
     * 进送驾态时，更新 oid，travelId，lastTime
     */
    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverConfig.isApolloOn()) {
            ServiceLocator.getLogger().info(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val servingOrders = OrderCache.getInstance().getServingOrders()
        if (servingOrders.isEmpty()) {
            ServiceLocator.getLogger().info(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }

        var oids = RecoverStorage.getOids()
        val lastOldTravelId = RecoverStorage.getTravelId()
        var addOrders = ArrayList<NOrderInfo>()

        for (order in servingOrders) {
            // Acts only when some serving order is not in the stored comma list; for stored "a,b"
            // and serving [a,b], control falls through to the log at the end.
            if (!oids.split(",").contains(order.mOrderId)) {

                var isOldTravel = true
                val curTravelId = OrderCache.getInstance().getCurrentOrder()?.getTravelId()
                // An empty or different travel id replaces the list: stored "a" with current T2
                // and serving [c] gives "c". The same travel appends: stored "a,b" with serving
                // [b,c] gives "a,b,c".
                if (TextUtil.isEmpty(lastOldTravelId) || lastOldTravelId != curTravelId) {
                    isOldTravel = false
                }

                if (!isOldTravel) {
                    oids = servingOrders.joinToString(",") { it.mOrderId }
                } else {
                    for (order in servingOrders) {
                        if (!oids.split(",").contains(order.mOrderId)) {
                            addOrders.add(order)
                        }
                    }
                    addOrders.forEach { oids += ("," + it.mOrderId) }
                }

                val lastTime = System.currentTimeMillis() / 1000
                RecoverStorage.setOids(oids)
                // curTravelId is null when there is no current order, and it is stored as given.
                RecoverStorage.setTravelId(curTravelId)
                RecoverStorage.setLastKillTimestamp(lastTime)
                ServiceLocator.getLogger().info(TAG, "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $curTravelId, lastTime = $lastTime")
                // Returns after the first unlisted order, since the branch above has already
                // handled every serving order.
                return
            }
        }
        ServiceLocator.getLogger().info(TAG, "updateCacheByIntoCharge current all order already exist")
    }

}
