/*
 * Holds weak-network tuning values, and each getter clamps its field to a floor, so a setting
 * below that floor reads back as the floor.
 */
package com.didiglobal.teemo

internal class WeakNetConfig {
    var failedRequestRTT: Int = 7000
        get() {
            // For example, setting 500 here reads back as 1000.
            return field.coerceAtLeast(1000)
        }

    /*rtt缓存*/
    val rttMaxCache = 30
        get() = field.coerceAtLeast(10)

    /*rtt半衰期*/
    val rttHalfLife = 15000
        get() = field.coerceAtLeast(5000)

    /*http弱网阈值, 单位ms*/
    var httpRttThreshold: Int = 500
        get() {
            // A value of 50 reads as 100, while the default 500 passes through unchanged.
            return field.coerceAtLeast(100)
        }

    /* 转化成丢包率的系数 */
    val transRTTCoefficient: Double = 1.0
        get() = field.coerceAtLeast(0.1)

    /* qos丢包公式，rtt门限 */
    var transRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    /*单位是ms*/
    var updateInterval: Int = 7000
        get() {
            // Intervals shorter than one second read as 1000.
            return field.coerceAtLeast(1000)
        }

    /*rtt缓存达到一定数量才触发重算*/
    var updateRttCount: Int = 10
        get() {
            return field.coerceAtLeast(5)
        }

    /* 更新时间间隔差的门限 */
    var updateRttDiff: Int = 10
        get() {
            return field.coerceAtLeast(5)
        }

    /*单位ms*/
    var rttEffectiveTimeMax: Int = 10000
        get() {
            return field.coerceAtLeast(1000)
        }

    /* http 过滤body size门限 */
    var httpRttEffectiveBodySize: Int = (1024 * 512)
        get() {
            // The default is 512 KB, and anything under 1 KB reads as 1024.
            return field.coerceAtLeast(1024)
        }
}
