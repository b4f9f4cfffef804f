/*
 * After startTimer runs, writes the current time in seconds to RecoverStorage at a fixed rate, so
 * after the process dies the stored value lags its last moment alive by at most about one
 * interval.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.tools.utils.Schedulers

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * 恢复上报定时轮询类
 * <p>
 * 每隔 n 秒更新本地缓存相关信息
 */
object RecoverTimer {

    private val initFlag = AtomicBoolean(false)

    private val timerRunnable = object : Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            RecoverStorage.setLastKillTimestamp(lastTime)
            ServiceLocator.getLogger().info(RecoverReportManager.TAG, "更新本地时间戳（轮询）：lastTime = $lastTime")
        }
    }

    fun startTimer() {
        // Once the flag is set, later calls only log and return.
        if (initFlag.get()) {
            ServiceLocator.getLogger().info(RecoverReportManager.TAG, "already init")
            return
        }
        initFlag.set(true)
        ServiceLocator.getLogger().info(RecoverReportManager.TAG, "startTimer")
        // Configured values below 15 are raised to 15, so 5 gives 15 s and 60 stays 60 s, which is
        // then converted to milliseconds.
        val intervalTime = max(15, RecoverConfig.getPollIntervalSeconds()) // 秒单位，最小轮询时间保护
        Schedulers.scheduleAtFixedRate(timerRunnable, 0L, intervalTime * 1000L)
    }

}
