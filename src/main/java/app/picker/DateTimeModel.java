/*
 * Derives the range and column labels of a day/hour/minute picker. The earliest moment is now plus
 * minuteOffset, rounded up to minuteStep and moved into the daily window from
 * startHour:startMinute to endHour:endMinute. The latest moment is the end of that window on the
 * last of dayCount days. getInitialMillis computes baseCalendar once and reuses it afterwards, so
 * window settings reach baseCalendar only if they are set before the first call. getSelectedDate
 * reads baseCalendar directly, so it needs that call to have happened, either directly or through
 * buildDayItems.
 */
package app.picker;

import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kv.LocaleHolder;

public class DateTimeModel {

    public static final int DEFAULT_MINUTE_STEP = 10;

    public static final int DEFAULT_DAYS = 30;

    public static final int HOURS_PER_DAY = 24;

    public static final int MINUTES_PER_HOUR = 60;
    /**
     * Null until getInitialMillis fills it; later changes to the window, step or offset do not
     * move it.
     */
    public Calendar baseCalendar;
    /**
     * With 30 and step 10, a call at 13:47 gives an earliest time of 14:20.
     */
    public int minuteOffset = 30;
    public int minuteStep = DEFAULT_MINUTE_STEP;
    public int startHour = 0;
    public int startMinute = 0;
    /**
     * The value 24 stands for midnight after the day; see toEndCalendar.
     */
    public int endHour = HOURS_PER_DAY;
    public int endMinute = MINUTES_PER_HOUR;
    public int dayCount = 3;

    public Locale locale = LocaleHolder.getInstance().getCurrent().getLocale();
    public TimeZone timeZone = TimeZone.getDefault();

    /**
     * Example: base on the 10th, dayCount 3 and endHour 24 give 00:00 on the 13th.
     */
    public Calendar getSelectedDate() {
        Calendar endDate = (Calendar) baseCalendar.clone();
        if (dayCount > 1) {
            endDate.add(Calendar.DATE, dayCount - 1);
        }
        return toEndCalendar(endDate.getTimeInMillis());
    }

    public long getInitialMillis() {
        if (null != baseCalendar) {
            return baseCalendar.getTimeInMillis();
        }

        long initTime = roundedNowMillis();
        baseCalendar = Calendar.getInstance(timeZone);
        baseCalendar.setTimeInMillis(initTime);

        Calendar startBound = toStartCalendar(initTime);
        Calendar endBound = toEndCalendar(initTime);

        // Past the window end, the time moves to the next day's start; for example, a window of
        // 08:00 to 22:00 and a time of 22:30 give 08:00 the next day. Before the window start, the
        // time moves to the same day's start. With endHour 24 the end bound is the next midnight,
        // so only the second case can apply.
        if (baseCalendar.compareTo(endBound) >= 0) {
            //if still more than last end then next start
            baseCalendar.add(Calendar.DATE, 1);
            baseCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            baseCalendar.set(Calendar.MINUTE, startMinute);
            initTime = baseCalendar.getTimeInMillis();
        } else if (baseCalendar.compareTo(startBound) < 0) {
            //if still less than last start
            baseCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            baseCalendar.set(Calendar.MINUTE, startMinute);
            initTime = baseCalendar.getTimeInMillis();
        }

        return initTime;
    }

    public final Calendar toStartCalendar(long startMillis) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(startMillis);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        return calendar;
    }

    public final Calendar toEndCalendar(long endMillis) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(endMillis);
        // endHour 24 becomes 00:00 of the following day instead of hour 24.
        if (endHour == HOURS_PER_DAY) {
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, endHour);
            calendar.set(Calendar.MINUTE, endMinute);
        }
        return calendar;
    }

    public final long roundedNowMillis() {
        // Example: now 13:47:22 plus 30 minutes is 14:17:22; seconds are cleared and minute 17
        // rounds up to 20, giving 14:20:00.
        long current = Calendar.getInstance(timeZone).getTimeInMillis() + minuteOffset * 60 * 1000;
        Calendar rounded = Calendar.getInstance(timeZone);
        rounded.setTimeInMillis(current);
        rounded.set(Calendar.SECOND, 0);
        rounded.set(Calendar.MILLISECOND, 0);

        int roundMinutes = roundToMinuteStep(rounded.get(Calendar.MINUTE));
        // With step 10, minutes 51 to 59 round to 60, which is carried into the next hour.
        if (roundMinutes == MINUTES_PER_HOUR) {
            rounded.add(Calendar.HOUR_OF_DAY, 1);
            rounded.set(Calendar.MINUTE, 0);
        } else {
            rounded.set(Calendar.MINUTE, roundMinutes);
        }
        return rounded.getTimeInMillis();
    }

    public List<String> buildDayItems(Resources resources, String[] days) {
        // A four-entry array adds its first entry as a fixed leading item. Its other entries, like
        // all three entries of a three-entry array, label today, tomorrow and the day after.
        boolean todayLabel = days.length == 4;
        List<String> items = new ArrayList<>();

        int startFrom = getStartDayOffset();
        if (startFrom == -1) {
            return null;
        }
        if (todayLabel) {
            items.add(days[0]);
        }
        // For example, three labels with startFrom 2 add days[1] and days[2]; fillDays then
        // continues at today + 3.
        if (startFrom < 4) {
            int startIndex = todayLabel ? startFrom : (startFrom - 1);
            for (int i = startIndex; i < days.length; i++) {
                items.add(days[i]);
            }
        }

        fillDays(resources, items, startFrom);

        return items;
    }

    /**
     * Dates are counted from the current day, not from baseCalendar. After labels they start at
     * today + 3, and the count drops by the 4 - startFrom labelled days. Otherwise they start
     * startFrom - 1 days ahead, for example today + 4 for startFrom 5.
     */
    public final void fillDays(Resources resources, List<String> items, int startFrom) {
        int startDay;
        int count = dayCount;
        if (startFrom < 4) {
            startDay = 3;
            count = dayCount - (4 - startFrom);
        } else {
            startDay = startFrom - 1;
        }

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.add(Calendar.DAY_OF_MONTH, startDay);
        for (int i = 0; i < count; i++) {
            items.add(formatDate(resources, calendar, false));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // A negative count means the labels exceed dayCount, so the excess is cut from the end.
        // For example, dayCount 1 and startFrom 1 with three labels give count -2 and leave only
        // days[0].
        if (count < 0) {
            int removeCount = -1 * count;
            for (int j = 0; j < removeCount; j++) {
                int last = items.size() - 1;
                if (last >= 0) {
                    items.remove(last);
                }
            }
        }
    }

    /**
     * Returns 1 when the initial moment is today, 2 for tomorrow and so on. It finds this by
     * stepping forward at most 99 days and comparing only the day of month, and returns -1 if none
     * matches.
     */
    public final int getStartDayOffset() {
        Calendar baseCalendar = Calendar.getInstance(timeZone);
        baseCalendar.setTimeInMillis(getInitialMillis());

        int startDayOffset = -1;
        Calendar todayCalendar = Calendar.getInstance(timeZone);
        for (int i = 1; i < 100; i++) {
            if (todayCalendar.get(Calendar.DAY_OF_MONTH) == baseCalendar.get(Calendar.DAY_OF_MONTH)) {
                startDayOffset = i;
                break;
            } else {
                todayCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return startDayOffset;
    }

    public String formatDate(Resources resources, Calendar calendar, boolean isToday) {
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Locale.US gets short weekday names and other locales get long ones; isToday swaps the
        // weekday for the today string.
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, locale == Locale.US ? Calendar.SHORT : Calendar.LONG, locale);
        String todayLabel = resources.getString(R.string.today);
        return resources.getString(R.string.time_picker_date_format, month, day, (isToday ? todayLabel : dayOfWeek));
    }

    public String formatDayTitle(Resources resources, Calendar calendar) {
        return resources.getString(R.string.time_picker_without_week,
                calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public List<String> getHourOptions(int fromHour) {
        List<String> hourOpts = new ArrayList<>();
        // Example: startHour 8, endHour 24 and fromHour 10 give the hours 10 to 23.
        for (int hour = Math.max(startHour, fromHour); hour < endHour; hour++) {
            hourOpts.add(String.valueOf(hour));
        }
        return hourOpts;
    }

    /**
     * The defaults give 00, 10, 20, 30, 40, 50, because endMinute is exclusive.
     */
    public List<String> getMinuteOptions(int fromMinute) {
        List<String> minuteOpts = new ArrayList<>();
        int begin = Math.max(startMinute, fromMinute);
        // 如果 start 是 3 ，则 step 是 5 ，起点是 5。如果是 6 则起点是 10
        begin = roundToMinuteStep(begin);
        for (int min = begin; min < endMinute; min += minuteStep) {
            minuteOpts.add(String.format(locale, "%02d", min));
        }
        return minuteOpts;
    }

    /**
     * Rounds up to a multiple of minuteStep, which must not be zero: 17 gives 20, 20 stays 20, and
     * 55 gives 60.
     */
    public final int roundToMinuteStep(int input) {
        int remainder = input % minuteStep;
        int steps = input / minuteStep;
        if (remainder != 0) {
            steps += 1;
        }
        return steps * minuteStep;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
    }

    public void setMinuteOffset(int minuteOffset) {
        this.minuteOffset = minuteOffset;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * Returns a copy, so callers cannot shift the stored base; returns null before
     * getInitialMillis has run.
     */
    public Calendar getBaseCalendar() {
        if (null != baseCalendar) {
            return (Calendar) baseCalendar.clone();
        }
        return null;
    }
}
