/*
 * Converts between hour and minute integers and "HH:mm" text in the default locale, returning null
 * rather than throwing on bad input.
 */
package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    private const val FORMAT_PATTERN_HM = "HH:mm"

    fun formatHourMinute(hourOfDay: Int, minute: Int): String? {
        return runCatching {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
            }
            SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
                .format(calendar.time)
        }.getOrNull()
    }

    fun parseTime(time: String): IntArray? {
        if (TextUtils.isEmpty(time)) return null
        return runCatching {
            // Input that doesn't match HH:mm makes parse throw, and runCatching maps that to null;
            // "09:30" yields [9, 30].
            val date = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault()).parse(time) ?: return null
            Calendar.getInstance().apply { setTime(date) }.run {
                intArrayOf(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE))
            }
        }.getOrNull()
    }
}
