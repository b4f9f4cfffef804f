/*
 * Turns a count of seconds into a localized minutes-and-seconds string, keeping only the part
 * below one hour.
 */
package map.util

import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object DurationFormatter {
    /**
     * 格式化时间
     */
    @JvmStatic
    fun formatDuration(timeUnitSecond: Long): String {
        // Negative input is treated as zero seconds.
        val second = if (timeUnitSecond >= 0) timeUnitSecond else 0L
        // For 3725 seconds, 3725 % 3600 = 125, which gives 2 minutes and 5 seconds, so the hour is
        // dropped.
        val totalSecond = second % 3600 //求出去掉小时之后的秒数
        val totalMinute = TimeUnit.SECONDS.toMinutes(totalSecond)//求出分钟数
        val finalSecond = totalSecond - TimeUnit.MINUTES.toSeconds(totalMinute) //求最后秒数
        return String.format(
            com.didi.sdk.business.api.AppContextProvider.getInstance().getAppContext().getString(R.string.common_txt_minute_second),
            totalMinute,
            finalSecond
        )
    }
}
