/*
 * Extends Notification.Builder as CompatBuilder, which overrides each setter to call the platform
 * setter and return itself typed as CompatBuilder, so a chain of calls stays on the subclass and
 * can still reach its own extra setters. Besides what it hands to the platform, it keeps some
 * values in public fields of its own: the small icon choice, plus a channel name, group key,
 * notification flag and an extra int. The last four are written only by their own setters and no
 * code here passes them to the platform builder, so callers read them back through the getters
 * while preparing a notification.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Notification 兼容类
 *
 * @link android.app.Notification.Builder
 */

public class NotificationCompat {

    /**
     * All fields are public and can be written directly as well as through the setters, so each
     * getter returns whatever was written last by either route.
     */
    public static class CompatBuilder extends Notification.Builder {
        /**
         * Held only on this object; setting it creates and renames no notification channel. It
         * stays null until set.
         */
        public String channelName;
        /**
         * Written only by setSmallIcon(Icon); the int resource overloads leave it holding any
         * earlier Icon.
         */
        public Icon smallIcon;
        /**
         * Written by both int setSmallIcon overloads and left at 0 until one of them runs.
         */
        public int smallIconRes;
        /**
         * Written only by setSmallIcon(int, int). Example: setSmallIcon(a, 3) followed by
         * setSmallIcon(b) leaves it at 3, while the resource becomes b.
         */
        public int smallIconLevel;
        /**
         * Kept apart from the platform group: setGroup does not touch this field, and only
         * setGroupKey writes it.
         */
        public String groupKey;
        public int extraValue;
        /**
         * Read back through getNotificationFlag; no code here merges it into the flags of the
         * built Notification.
         */
        public int notificationFlag;

        /**
         * Needs API 26 (O) or later, where the platform routes notifications through channels.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public CompatBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * The platform deprecates this constructor from API 26; on those versions a channel can be
         * given afterwards with setChannelId.
         */
        public CompatBuilder(Context context) {
            super(context);
        }

        @Override
        public CompatBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        public CompatBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public CompatBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            smallIconRes = icon;
            return this;
        }
        public int getSmallIconRes() {
            return smallIconRes;
        }

        public String getChannelName() {
            return channelName;
        }

        @Override
        public CompatBuilder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        @Override
        public CompatBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

        @Override
        public CompatBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public CompatBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public CompatBuilder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        @Override
        public CompatBuilder setLocusId(LocusId locusId) {
            super.setLocusId(locusId);
            return this;
        }

        /**
         * 设置渠道名
         * @param name 名字
         * @return 当前Builder
         */
        public CompatBuilder setChannelName(String name) {
            // Only the field is written; the platform builder never receives this name.
            this.channelName = name;
            return this;
        }

        /**
         * 设置notification Flag
         * @param flag
         * @return
         */
        public CompatBuilder setNotificationFlag(int flag) {
            this.notificationFlag = flag;
            return this;
        }

        public int getNotificationFlag() {
            return this.notificationFlag;
        }

        @Override
        public CompatBuilder setFullScreenIntent(PendingIntent pIntent, boolean highPriority) {
            super.setFullScreenIntent(pIntent, highPriority);
            return this;
        }

        @Override
        public CompatBuilder setChronometerCountDown(boolean countDown) {
            super.setChronometerCountDown(countDown);
            return this;
        }

        @Deprecated
        public CompatBuilder addAction(int icon, CharSequence title, PendingIntent ongoingIntent) {
            super.addAction(icon, title, ongoingIntent);
            return this;
        }

        @Override
        public CompatBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Deprecated
        @Override
        public CompatBuilder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Override
        public CompatBuilder setGroup(String groupKey) {
            // Sets only the platform group; the groupKey field and getGroupKey stay as they were.
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public CompatBuilder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        /**
         * 设置GroupKey
         *
         * @param groupKey
         * @return
         */
        public CompatBuilder setGroupKey(String groupKey) {
            // Writes only the field; the platform groups notifications solely by what setGroup
            // passed.
            this.groupKey = groupKey;
            return this;
        }

        @Override
        public CompatBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        @Override
        public CompatBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }

        @Override
        public CompatBuilder setActions(Notification.Action... actions) {
            super.setActions(actions);
            return this;
        }

        @Override
        public CompatBuilder setGroupSummary(boolean isGroupSummary) {
            // Makes this the summary for the group that was set with setGroup.
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        public int getSmallIconLevel() {
            return smallIconLevel;
        }

        public String getGroupKey() {
            return groupKey;
        }

        @Override
        public CompatBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public CompatBuilder extend(Notification.Extender extender) {
            super.extend(extender);
            return this;
        }

        @Override
        public CompatBuilder setLocalOnly(boolean localOnly) {
            super.setLocalOnly(localOnly);
            return this;
        }

        @Override
        public CompatBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        @Deprecated
        public CompatBuilder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        @Override
        public CompatBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Override
        public CompatBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }

        @Override
        public CompatBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        @Override
        public CompatBuilder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        public CompatBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        @Override
        public CompatBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }


        public Icon getSmallIcon() {
            // Returns null unless setSmallIcon(Icon) was called.
            return smallIcon;
        }

        //储存一个额外的值到builder 中
        public CompatBuilder setExtraValue(int extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public int getExtraValue() {
            // Returns 0 when setExtraValue was never called.
            return extraValue;
        }

        @Override
        public CompatBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public CompatBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }

        public CompatBuilder setLargeIcon(Icon icon) {
            // It overrides the platform's setLargeIcon(Icon) even without @Override; unlike the
            // small icon, no field records it.
            super.setLargeIcon(icon);
            return this;
        }

        public CompatBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        public CompatBuilder setColorized(boolean colorize) {
            super.setColorized(colorize);
            return this;
        }

        public CompatBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            // Takes the platform GROUP_ALERT constants, for example GROUP_ALERT_SUMMARY so that
            // only the group summary makes a sound.
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        @Deprecated
        public CompatBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            // Example: setLights(argb, 500, 1000) asks for 500 ms on and then 1000 ms off; from
            // API 26 the channel controls lights instead.
            super.setLights(argb, onMs, offMs);
            return this;
        }

        @Override
        public CompatBuilder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Deprecated
        @Override
        public CompatBuilder setContentInfo(CharSequence info) {
            super.setContentInfo(info);
            return this;
        }

        @Override
        public CompatBuilder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        @Override
        public CompatBuilder setSmallIcon(@DrawableRes int icon, int level) {
            // Stores both values, so getSmallIconRes and getSmallIconLevel return exactly these
            // two afterwards.
            super.setSmallIcon(icon, level);
            smallIconRes = icon;
            smallIconLevel = level;
            return this;
        }

        public CompatBuilder setSmallIcon(Icon icon) {
            // smallIconRes keeps any earlier resource ID, so getSmallIconRes can name a different
            // icon than the one the platform now uses.
            super.setSmallIcon(icon);
            smallIcon = icon;
            return this;
        }

        @Override
        public CompatBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        @Deprecated
        @Override
        public CompatBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Deprecated
        @Override
        public CompatBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Deprecated
        public CompatBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }

        @Override
        public CompatBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public CompatBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public CompatBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Override
        @Deprecated
        public CompatBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        @Override
        public CompatBuilder setTimeoutAfter(long durationMs) {
            // Example: setTimeoutAfter(60000) has the system cancel the notification after one
            // minute if it is still showing; needs API 26.
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public CompatBuilder setUsesChronometer(boolean b) {
            super.setUsesChronometer(b);
            return this;
        }

        @Override
        @Deprecated
        public CompatBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public CompatBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        @Override
        public CompatBuilder setWhen(long when) {
            // Milliseconds since the epoch, such as System.currentTimeMillis(); this is also the
            // base time the chronometer counts from.
            super.setWhen(when);
            return this;
        }

        @Override
        @Deprecated
        public CompatBuilder setPriority(int pri) {
            // From API 26 the channel's importance takes the place of this priority.
            super.setPriority(pri);
            return this;
        }

        @Override
        public CompatBuilder setProgress(int max, int progress, boolean indeterminate) {
            // Example: setProgress(100, 40, false) shows a bar 40% full; when indeterminate is
            // true both ints are ignored, and setProgress(0, 0, false) removes the bar.
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public CompatBuilder setPublicVersion(Notification n) {
            // Gives the version shown on a secure lock screen when the visibility is
            // VISIBILITY_PRIVATE.
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public CompatBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public CompatBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Override
        public CompatBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }
    }
}
