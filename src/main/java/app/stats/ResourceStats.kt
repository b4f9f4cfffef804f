/*
 * Integer constants that distinguish a miss (zero) from a hit (one) in resource statistics.
 */
package app.stats

// 资源统计数值
const val RES_STAT_MISS = 0
const val RES_STAT_HIT = 1
