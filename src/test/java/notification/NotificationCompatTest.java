/*
 * Tests NotificationCompat.CompatBuilder's chained setters. They must feed the platform
 * Notification (channel id, title, group) and also keep their own values readable from the
 * builder: icon level, channel name, group key, flag and extra value.
 */
package notification;

import static org.junit.Assert.*;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCompatTest {
    @Test
    public void chainBuildsNotificationAndKeepsBuilderValues() {
        int icon = android.R.drawable.ic_dialog_info;
        NotificationCompat.CompatBuilder builder = new NotificationCompat.CompatBuilder(RuntimeEnvironment.getApplication(), "orders")
                .setContentTitle("New order")
                .setContentText("2 km away")
                .setSmallIcon(icon, 2)
                .setChannelName("Orders")
                .setGroupKey("g1")
                .setGroup("platform")
                .setNotificationFlag(Notification.FLAG_NO_CLEAR)
                .setExtraValue(7)
                .setAutoCancel(true);
        // The icon is set again without a level, and the later assertion still expects level 2, so
        // this call must leave the earlier level in place.
        builder.setSmallIcon(icon);
        Notification notification = builder.build();

        assertEquals("orders", notification.getChannelId());
        assertEquals("New order", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The Notification's group comes from setGroup, not from setGroupKey; the builder keeps
        // the two as separate values.
        assertEquals("platform", notification.getGroup());
        assertEquals(icon, builder.getSmallIconRes());
        assertEquals(2, builder.getSmallIconLevel());
        assertEquals("Orders", builder.getChannelName());
        assertEquals("g1", builder.getGroupKey());
        assertEquals(Notification.FLAG_NO_CLEAR, builder.getNotificationFlag());
        assertEquals(7, builder.getExtraValue());
    }
}
