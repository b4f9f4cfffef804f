/*
 * Static helpers for a navigation screen. They turn distances, durations and arrival times into
 * value and unit strings, check coordinates and estimate distances between them, read or subscribe
 * to device location, measure and cache the screen size, and build or release bitmaps. The value
 * and unit helpers switch at the same limits: formatDistance and getDistanceUnit at 1000,
 * formatDurationMinutes and getDurationUnitSimple at 120, and getDurationValue and the
 * getDurationUnit methods above 60. All callers share the mutable static fields: a screen-size
 * cache that initScreenSize fills, and debounce timestamps, with lastTimeMillis read and written
 * by both isRepeatedValue and isThrottled2s.
 */
package navi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import device.DeviceInfo;
import voice.VoicePrompt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class NaviUtils {
    public static final String logTag = "UtilsFunction";
    /**
     * Cached screen size in pixels, filled on demand by getScreenWidth or getScreenHeight through
     * initScreenSize and kept with width as the shorter side.
     */
    public static int screenWidth;
    public static int screenHeight;
    public final static double pi = Math.PI;
    public final static String kilometerUnit = "公里";
    public final static String meterUnit = "米";
    public final static String hourUnit = "小时";
    public final static String minuteUnit = "分钟";
    public final static String minuteShortUnit = "分";
    /**
     * Last value seen by isRepeatedValue; it starts at 0, so a first isRepeatedCall within a
     * second of elapsedRealtime 0 would count as a repeat.
     */
    public static long lastValue;
    /**
     * Start of the current debounce window in elapsedRealtime milliseconds, shared by
     * isRepeatedValue and isThrottled2s, so a call to either moves the window of the other.
     */
    public static long lastTimeMillis;
    /**
     * Window start for isThrottled8s only, separate from lastTimeMillis.
     */
    public static long lastActionTimeLong;
    /**
     * One shared formatter, using the default locale, that buildEtaLabels uses for the arrival
     * clock time.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Opens a custom-scheme VIEW intent that wraps a web page URL in its url query parameter. If
     * nothing handles the scheme, startActivity throws ActivityNotFoundException, and this method
     * does not catch it.
     */
    public static void openPaymentPage(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("unidriver://web" + "?url="
                + "https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_map&utmCampaign=paymentcode");
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the manager lookup returns null. Otherwise it sets the source string and
     * interval mode on the option, then calls fortysevendblgdgts with the listener, the same call
     * removeLocationListener makes, before it passes the listener and option to fortysevendanbx.
     */
    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode mode, DIDILocationListener listener) {
        final DIDILocationManager locationManager = DIDILocationManager.fortysevenrawsc(context);
        if (locationManager != null) {
            final DIDILocationUpdateOption option = locationManager.fortysevenzcxzs();
            option.fortysevensezrk("mapRouter.sdk");
            option.fortyseventqndrbwcs(mode);
            locationManager.fortysevendblgdgts(listener);
            locationManager.fortysevendanbx(listener, option);
        }
    }

    /**
     * Builds a new formatter on each call with a fixed Chinese locale, so the output does not
     * depend on the device locale.
     */
    public static String formatDateTimeFull(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * The background is detached before the bitmap is recycled so the view never draws a recycled
     * bitmap. Recycling cannot be undone, so any other drawable that shares this bitmap can no
     * longer draw it. Non-bitmap backgrounds are left alone.
     */
    public static void recycleBackgroundBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {

            BitmapDrawable bd = (BitmapDrawable) drawable;
            imageView.setBackgroundDrawable(null);
            Bitmap bmp = bd.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    /**
     * Same as buildEtaLabels with the default prefix; remaintime is in minutes.
     */
    public static String[] getEtaLabels(int remaintime) {
        return buildEtaLabels("预计", remaintime);
    }

    /**
     * 构建ETA标签，返回数组 [时间描述, 具体时间] 例如 [预计明天, 21:50]
     */
    public static String[] buildEtaLabels(String prefix, int remaintime) {
        // Index 0 is the prefix, plus "明天" or a weekday when needed; index 1 is the arrival time
        // formatted as HH:mm.
        String[] output = new String[2];
        output[0] = prefix;

        //格式化时间
        final Calendar current = Calendar.getInstance();
        // Arrival is now plus remaintime minutes. A negative value moves it into the past, which
        // then never counts as a later day.
        current.add(Calendar.MINUTE, remaintime);
        output[1] = timeFormat.format(current.getTime());

        //比较日期
        final Calendar todayCalendar = Calendar.getInstance();
        //当天的最后一刻
        todayCalendar.set(Calendar.SECOND, 59);
        // Milliseconds are not reset, so the day boundary is 23:59:59 plus the current
        // millisecond.
        todayCalendar.set(Calendar.MINUTE, 59);
        todayCalendar.set(Calendar.HOUR_OF_DAY, 23);

        // Example: at 22:00 with 150 minutes the arrival is 00:30, after today's boundary but not
        // tomorrow's, so the result is ["预计明天", "00:30"]. With 3000 minutes it passes both
        // boundaries and gets the weekday instead.
        if (current.after(todayCalendar)) {
            //纠正当天的最后一刻为第二天的最后一刻
            todayCalendar.add(Calendar.DAY_OF_YEAR, 1);

            if (current.after(todayCalendar)) {//大于明天
                //拼接周几
                switch (current.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY: {
                        output[0] += "周日";
                        break;
                    }
                    case Calendar.MONDAY: {
                        output[0] += "周一";
                        break;
                    }
                    case Calendar.TUESDAY: {
                        output[0] += "周二";
                        break;
                    }
                    case Calendar.WEDNESDAY: {
                        output[0] += "周三";
                        break;
                    }
                    case Calendar.THURSDAY: {
                        output[0] += "周四";
                        break;
                    }
                    case Calendar.FRIDAY: {
                        output[0] += "周五";
                        break;
                    }
                    case Calendar.SATURDAY: {
                        output[0] += "周六";
                        break;
                    }
                    default:
                        break;
                }
            } else {
                output[0] += "明天";
            }
        }

        return output;
    }

    /**
     * Returns [minutes, seconds] for a time in seconds. For example, 125 gives [2, 5]. A value of
     * zero or below gives [0, 1], so the display never shows a zero duration.
     */
    public static int[] splitMinutesSeconds(int remaintime) {
        int[] ret = new int[2];
        if (remaintime <= 0) {
            ret[1] = 1;
        } else {
            ret[0] = remaintime / 60;
            ret[1] = remaintime % 60;
        }
        return ret;
    }

    public static VoicePrompt createStartNavVoice() {
        return new VoicePrompt(0, " ", "navi/nav_start.wav", "");
    }

    /**
     * A null view maps to 0, the same value isRepeatedCall uses, so the two share one debounce
     * key.
     */
    public static boolean isRepeatedView(View view) {
        int hashCode = view != null ? view.hashCode() : 0;
        return isRepeatedValue(hashCode);
    }

    public static boolean isRepeatedCall() {
        return isRepeatedValue(0);
    }

    /**
     * Returns true only when the same value arrives again within 1000 ms of the window start. A
     * true result does not move the window, so steady repeats are allowed once per second measured
     * from the last accepted call. A different value always passes and restarts the window.
     */
    public static boolean isRepeatedValue(int value) {
        if (lastValue != value) {
            lastValue = value;
            lastTimeMillis = SystemClock.elapsedRealtime();
            return false;
        }
        final long now = SystemClock.elapsedRealtime();
        if (now - lastTimeMillis > 1000) {
            lastTimeMillis = now;
            return false;
        }
        return true;
    }

    /**
     * Lets one call through per 8000 ms of elapsedRealtime; suppressed calls do not extend the
     * window.
     */
    public static boolean isThrottled8s() {
        final long now = SystemClock.elapsedRealtime();
        if (now - lastActionTimeLong > 8000) {
            lastActionTimeLong = now;
            return false;
        }
        return true;
    }

    /**
     * Lets one call through per 2000 ms, but it uses lastTimeMillis, which isRepeatedValue also
     * sets, so the two methods affect each other's timing.
     */
    public static boolean isThrottled2s() {
        final long now = SystemClock.elapsedRealtime();
        if (now - lastTimeMillis > 2000) {
            lastTimeMillis = now;
            return false;
        }
        return true;
    }

    //超过2小时按小时显示，最多保留一位小数
    public static String formatDurationMinutes(int remaintime) {
        // Up to 120 minutes the value is returned as minutes, with anything at or below zero shown
        // as 1. Above that it is hours with one truncated decimal, and a trailing .0 is dropped.
        final String duration;
        if (remaintime <= 120) {//2小时显示分钟
            if (remaintime <= 0) {
                return String.valueOf(1);
            } else {
                return String.valueOf(remaintime);
            }
        } else {
            final int result;
            // Three minutes are added before dividing, then the result is truncated to tenths. For
            // example, 150 gives 153/60 = 2.55, which becomes 25 and then "2.5". 180 gives 3.05,
            // which becomes 30 and then "3".
            float minutes = (remaintime + 3) / 60f;
            result = (int) (minutes * 10);
            int remainder = result % 10;
            if (remainder > 0) {
                duration = result / 10 + "." + remainder;
            } else {//去掉小数点
                duration = String.valueOf(result / 10);
            }
            return duration;
        }
    }

    /**
     * Works with getDurationUnit at the same above-60 limit. With 125 minutes, a short result is
     * "5", the leftover minutes, and a long result is "2", the whole hours. At 60 and below the
     * minutes are returned as they are, and any value below 1 becomes "1".
     */
    public static String getDurationValue(int time, boolean isShort) {
        if (time > 60) {
            if (isShort) {
                return String.valueOf(time % 60);
            }
            return String.valueOf(time / 60);
        }
        if (time >= 1) {
            return String.valueOf(time);
        }
        return String.valueOf(1);
    }

    public static VoicePrompt createVoicePrompt(String words) {
        return new VoicePrompt(words);
    }

    /**
     * Returns null for a null location or when fortysevensmuqcfv() is false. The getters are
     * passed in the order LatLng takes, latitude then longitude.
     */
    public static LatLng toLatLng(DIDILocation startPoint) {
        if (startPoint != null && startPoint.fortysevensmuqcfv()) {
            return new LatLng(startPoint.fortysevensftbilodj(), startPoint.fortysevenrawsc());
        }
        return null;
    }

    public static void removeLocationListener(Context context, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.fortysevenrawsc(context);
        if (locationManager != null) {
            locationManager.fortysevendblgdgts(listener);
        }
    }

    /**
     * Like toRoundedBitmap, but a full-width rectangle of height pixels is also painted over the
     * top of the mask. This squares the top corners, so only the bottom corners stay rounded. The
     * output is a new ARGB_4444 bitmap, and the input is not recycled.
     */
    public static Bitmap toRoundedBitmapTopRect(Bitmap bitmap, int pixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = Color.BLACK;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN then keeps source pixels only where this black mask was painted, and everything
        // outside it stays transparent.
        canvas.drawRect(new Rect(0, 0, w, pixels), paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Meters below 1000 are returned as they are. From 1000 up, the value is whole kilometers with
     * one truncated decimal, and the decimal is dropped at 100 km and above. For example, 1500
     * gives "1.5", 2000 gives "2", and 123456 gives "123". A negative value or Integer.MAX_VALUE
     * is shown as "0".
     */
    public static String formatDistance(int distance) {
        if (distance < 0 || distance == Integer.MAX_VALUE) {
            distance = 0;
        }
        final String result;
        if (distance < 1000) {
            result = "" + distance;
        } else {
            int decade = distance / 100;
            int units = decade % 10;
            if (units == 0) {
                result = "" + decade / 10;
            } else {
                decade /= 10;
                if (decade >= 100) {//>=100
                    result = "" + decade;
                } else {
                    result = "" + decade + "." + units;
                }
            }

        }
        return result;
    }

    /**
     * Draws an opaque rounded-rectangle mask with corner radius pixels, then composites the source
     * over it with SRC_IN, so the corners become transparent in a new ARGB_4444 bitmap.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final int color = Color.BLACK;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Phones taller than the isLongPhone ratio get a smaller scale, 1.4 against 1.6 for the large
     * map and 1.2 against 1.4 for the small one.
     */
    public static float getMapScaleLarge(Context context) {
        return isLongPhone(context) ? 1.4f : 1.6f;
    }

    public static float getMapScaleSmall(Context context) {
        return isLongPhone(context) ? 1.2f : 1.4f;
    }

    /**
     * Rejects the exact (0, 0) point, tested through LatLngMath.isEqual, and values outside ±90
     * latitude or ±180 longitude; the bounds themselves are accepted.
     */
    public static boolean isValidLatLngValues(double lat, double lng) {
        if ((LatLngMath.isEqual(lat, 0.0) && LatLngMath.isEqual(lng, 0.0))
                || lng > 180 || lat > 90 || lng < -180 || lat < -90) {
            return false;
        }
        return true;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        if (latLng == null || !isValidCoordinate(latLng)) {
            return false;
        }
        return true;
    }

    /**
     * Same range rules as isValidLatLngValues, but (0, 0) is tested with exact Double.compare
     * instead of LatLngMath.isEqual. The argument must not be null.
     */
    public static boolean isValidCoordinate(LatLng latlng) {
        if ((Double.compare(latlng.latitude, 0) == 0 && Double.compare(latlng.longitude, 0) == 0)
                || latlng.longitude > 180 || latlng.latitude > 90 || latlng.longitude < -180
                || latlng.latitude < -90) {
            return false;
        }
        return true;
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        if (latLng == null || !isValidLatLngValues(latLng.latitude, latLng.longitude)) {
            return true;
        }
        return false;
    }

    public static LatLng getLastValidLocation(Context context) {
        // The result of the manager lookup is used without a null check, unlike in
        // startLocationUpdates. Only a location that passes isValidLatLngValues is returned;
        // otherwise the result is null.
        final DIDILocation location = DIDILocationManager.fortysevenrawsc(context).fortysevenjcawfbqyy();
        if (location != null) {
            LatLng latLng = new LatLng(location.fortysevensftbilodj(), location.fortysevenrawsc());
            if (!isInvalidLatLng(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    /**
     * ApolloControl.isCurrentLocationEnabled() chooses between the freshness-checked source and
     * the older last-known source; either one can return null.
     */
    public static LatLng getCurrentLocation(Context context) {
        if (ApolloControl.isCurrentLocationEnabled()) {
            return getCurrentLocationNew(context);
        }
        return getCurrentLocationOld(context);
    }

    public static LatLng getCurrentLocationOld(Context context) {
        // Unlike getLastValidLocation, this path only uses toLatLng's fortysevensmuqcfv() check
        // and does not range-check the coordinates.
        final DIDILocation location = DIDILocationManager.fortysevenrawsc(context).fortysevenjcawfbqyy();
        NaviLog.info(logTag, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }

    public static LatLng getCurrentLocationNew(Context context) {
        final DIDILocBusinessHelper helper = DIDILocBusinessHelper.fortysevenobxvz();
        final DIDILocation location = helper.fortyseventqndrbwcs(0);
        if (location != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // The value of fortysevencrtcuhlg() is subtracted from wall-clock time and compared
            // with the limit in milliseconds. For example, with a limit of 5 seconds, a result of
            // 3000 passes and a result of 6000 gives null. Each outcome is reported as "true" or
            // "false".
            if (currentTimeMillis - location.fortysevencrtcuhlg() <= ApolloControl.getLocationIntervalSeconds() * 1000) {
                LocationReporter.report(location.fortysevensmdlzp(), "true");
                NaviLog.info(logTag, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.fortysevensftbilodj(), location.fortysevenrawsc());
            } else {
                NaviLog.info(logTag, "getCurrentLocationNew location is not effect:" + location);
                LocationReporter.report(location.fortysevensmdlzp(), "false");
            }
        }
        return null;
    }

    /**
     * 计算两点之间的平面近似距离
     */
    public static double calcLatLngDistance(LatLng locationPoint, LatLng pointA) {
        return calcPlaneDistance(locationPoint.longitude, locationPoint.latitude, pointA.longitude,
                pointA.latitude);
    }

    /**
     * x and a are longitudes and y and b are latitudes, in degrees. A flat approximation scales
     * the longitude difference by cos(ay) and uses a radius that grows linearly from 6356725 m at
     * latitude 90 to 6378137 m at latitude 0. The result is in meters and is only accurate over
     * short spans.
     */
    public static double calcPlaneDistance(double ax, double ay, double bx, double by) {

        double ALat = ay * pi / 180;
        double ORbase = 6356725.0;
        double OR = ORbase + (90.0 - ay) * 21412 / 90;
        double x = OR * Math.cos(ay * pi / 180) * (bx * pi / 180 - ax * pi / 180);
        double y = OR * (by * pi / 180 - ALat);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * The same flat formula as calcPlaneDistance, written with Math.toRadians. Both the radius and
     * the cosine use a's latitude, so swapping the arguments can change the result slightly.
     */
    public static double calcPreciseDistance(LatLng a, LatLng b) {
        double latA = Math.toRadians(a.latitude);
        double lonA = Math.toRadians(a.longitude);
        double latB = Math.toRadians(b.latitude);
        double lonB = Math.toRadians(b.longitude);
        double ORbase = 6356725.0;
        double OR = ORbase + 21412 * (90.0 - a.latitude) / 90;
        double ta = OR * Math.cos(latA);
        double x = ta * (lonB - lonA);
        double y = OR * (latB - latA);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Width is at most height after initScreenSize, so s is at most 1. For example, 1080x2160
     * gives 0.5 and counts as long, while 1080x1920 gives 0.5625 and does not. An unknown size
     * gives false.
     */
    public static boolean isLongPhone(Context context) {
        final int w = getScreenWidth(context);
        final int h = getScreenHeight(context);
        if (w <= 0 || h <= 0) {
            return false;
        }
        float s = w * 1.0f / h;
        String log = "isLongPhone:w:" + w + ", h:" + h + ", s:" + s + "|" + 0.54;
        NaviLog.info(logTag, log);
        if (s < 0.54f) {//2160x1080
            return true;
        }
        return false;
    }

    /**
     * Rounds seconds to the nearest minute, with half a minute rounding up. For example, 89 gives
     * 1 and 90 gives 2. A negative value or Integer.MAX_VALUE returns 0.
     */
    public static int secondsToMinutes(long time) {
        if (time < 0 || time == Integer.MAX_VALUE) {
            return 0;
        }

        final int minutes = (int) time / 60;
        final long remainder = (time % 60);
        return remainder >= 30 ? minutes + 1 : minutes;
    }

    /**
     * The cast truncates rather than rounds. For example, 1.5 dp at density 2.75 is 4.125, which
     * becomes 4 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxInt(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * On API level 31 and above, an Activity reports its maximum window bounds. Older Activities
     * report the real size of the default display, including system bars. Other contexts fall back
     * to resource display metrics. The values are then swapped so that width is the shorter side;
     * for example, 2400x1080 is stored as 1080x2400.
     */
    public static void initScreenSize(Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowMetrics metrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = metrics.getBounds().width();
                screenHeight = metrics.getBounds().height();
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
        //竖屏长的一边是高
        int width = screenWidth;
        int height = screenHeight;
        if (width > height) {
            screenWidth = height;
            screenHeight = width;
        }
    }

    public static int getScreenWidth(Context context) {
        // The size is measured again on every call when the reported manufacturer matches one
        // specific string. Otherwise it is measured only while the cache is 0 and a context is
        // available.
        if (DeviceInfo.getManufacturer().equals("huawei") || (screenWidth == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (DeviceInfo.getManufacturer().equals("huawei") || (screenHeight == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    /**
     * The view must already have a nonzero size, because createBitmap throws for a width or height
     * of 0. The view is laid out again at its current bounds, then its background, or white when
     * it has none, is painted before the view itself.
     */
    public static Bitmap captureViewBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();

        view.layout(l, t, r, b);

        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }

        view.draw(c);
        return bmp;
    }

    /**
     * The drawable is stretched to the full screen width and 197 dp of height, whatever its own
     * size is.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        final int width = getScreenWidth(context);
        final int height = dpToPxInt(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getDistanceUnit(int distance) {
        return distance < 1000 ? meterUnit : kilometerUnit;
    }

    /**
     * The unit that goes with getDurationValue. Above 60, a short result gives minutes for the
     * leftover part, and a long result gives hours. With a null context, the fallback constants
     * are used.
     */
    public static String getDurationUnit(Context context, int time, boolean isShort) {
        String durationText = minuteUnit;
        if (time > 60) {
            if (isShort) {
                if (context != null) {
                    durationText = context.getString(R.string.nav_common_minute);
                }
            } else {
                if (context != null) {
                    durationText = context.getString(R.string.nav_common_hour);
                } else {
                    durationText = hourUnit;
                }
            }
        } else {
            if (context != null) {
                durationText = context.getString(R.string.nav_common_minute);
            }
        }
        return durationText;
    }

    /**
     * Like getDurationUnit, except that the short case uses the single-character minute string, or
     * minuteShortUnit when context is null.
     */
    public static String getDurationUnitSingle(Context context, int time, boolean isShort) {
        String durationText = minuteUnit;
        if (time > 60) {
            if (isShort) {
                if (context != null) {
                    durationText = context.getString(R.string.nav_common_minute_single);
                } else {
                    durationText = minuteShortUnit;
                }

            } else {
                if (context != null) {
                    durationText = context.getString(R.string.nav_common_hour);
                } else {
                    durationText = hourUnit;
                }
            }
        } else {
            if (context != null) {
                durationText = context.getString(R.string.nav_common_minute);
            }
        }
        return durationText;
    }

    /**
     * Same 120-minute limit as formatDurationMinutes, so a value from that method and this unit
     * stay in step.
     */
    public static String getDurationUnitSimple(int time) {
        if (time <= 120) {
            return minuteUnit;
        } else {
            return hourUnit;
        }
    }

    /**
     * Screen width minus a 20 dp margin, divided by scale and rounded, plus 56 dp. For example,
     * with a 1080 px screen, dip2px values of 60 and 168, and scale 1.4, this gives 1020/1.4 ≈
     * 728.6, which rounds to 729, plus 168, for 897.
     */
    public static int getUsableMapWidth(Context context, float scale) {
        return (int) ((getScreenWidth(context) - (float) DisplayUtils.dip2px(context, 20)) / scale + 0.5f)
                + DisplayUtils.dip2px(context, 56);
    }

    public static BitmapDrawable getBackgroundBitmapDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }

        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        return null;
    }

    /**
     * Any value below 100,000,000,000 is taken to be in seconds and multiplied by 1000, so the
     * result is always in milliseconds.
     */
    public static long nowMillisNormalized() {
        long t = System.currentTimeMillis();
        if (t < 100_000_000_000L) {
            return t * 1000L;
        }
        return t;
    }

    public static String formatNow(String pattern) {
        return formatTime(nowMillisNormalized(), pattern);
    }

    /**
     * A null or empty pattern returns an empty string. Otherwise a new formatter with the default
     * locale and time zone is built for each call.
     */
    public static String formatTime(long ts, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        final Date date = new Date(ts);
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    /**
     * Picks one of four icons: entrance or exit, each in a plain form or in the form used when
     * isTwoGroup is true.
     */
    public static int getHighwayIconRes(boolean isEnter, boolean isTwoGroup) {
        if (isEnter) {
            if (isTwoGroup) {
                return R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                return R.drawable.nav_high_way_entrance_icon;
            }
        } else {
            if (isTwoGroup) {
                return R.drawable.nav_high_way_exit_icon_fast;
            } else {
                return R.drawable.nav_high_way_exit_icon;
            }
        }
    }

    /**
     * Compares year, month and day of month with the current local date through the Date getters,
     * so the time zone is the default one.
     */
    public static boolean isSameDay(long timeMillis) {
        final Date date = new Date(timeMillis);
        final Date now = new Date();
        return date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate();
    }

    public static void forceInvalidate(final View view) {
        if (view != null) {
            // The toggle decides whether anything happens. When it is off, the view is only
            // logged, and there is no layout or redraw.
            final IToggle toggle = Apollo.getToggle("gray_map_navi_fix_view_not_show");
            final boolean isApolloOpen = toggle != null && toggle.allow();
            long delayTimeInMills = 0;
            if (isApolloOpen) {
                // The experiment's delayTimeInMills value, default 0, sets whether a second
                // delayed layout and redraw is scheduled.
                delayTimeInMills = toggle.getExperiment().getParam("delayTimeInMills", 0).intValue();
            }

            NaviLog.info(logTag, "forceInvalidate view=" + view + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();

                if (delayTimeInMills > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                NaviLog.error(logTag, "forceInvalidate post delay VIEW IS NULL!!!");
                            } else {
                                // A view that was detached before the delay ran is skipped and
                                // logged instead of being laid out again.
                                if (view.isAttachedToWindow()) {
                                    view.requestLayout();
                                    view.invalidate();
                                } else {
                                    NaviLog.error(logTag, "forceInvalidate post delay but view is not attached");
                                }
                            }
                        }
                    }, delayTimeInMills);
                }
            }
        } else {
            NaviLog.error(logTag, "forceInvalidate BUT VIEW IS NULL!!!");
        }

    }
}
