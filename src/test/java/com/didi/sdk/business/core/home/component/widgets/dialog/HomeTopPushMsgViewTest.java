/*
 * Binds a HomeCenterDialogModel to a HomeTopPushMsgView and follows the bubble through text and
 * colours from hex strings and a fallback icon. It also covers a GET of the exposure URL on a
 * local MockWebServer, a tracked click, the auto-hide after the display time, and a click that
 * opens the jump URL and hides the bubble. tearDown resets Glide's shared instance and shuts the
 * server down.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didichuxing.omega.sdk.Omega;
import images.ImageServer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTopPushMsgViewTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        server.shutdown();
    }

    @Test
    public void showsReportsAndJumpsOnClick() throws Exception {
        // One empty 200 reply is queued for the single exposure request the first bind sends.
        server.enqueue(new MockResponse());
        server.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTopPushMsgView view = new HomeTopPushMsgView(activity);
        activity.setContentView(view);

        // The 3 is the display time in seconds used by the auto-hide step; the exposure URL points
        // at the local server.
        HomeCenterDialogModel data = new HomeCenterDialogModel("Peak hours", "#D81B60", "Go online now", null,
                "#FFF3E0", 3, server.url("/exposure?id=7").toString(), null, null);
        view.bindData(data);
        // Without an icon URL the app icon (a shape) is loaded into the icon slot.
        assertTrue(ImageServer.awaitDrawable((ImageView) view.findViewById(R.id.iv_invite_icon)) instanceof BitmapDrawable);
        TextView title = view.findViewById(R.id.tv_invite_title);
        TextView subTitle = view.findViewById(R.id.tv_invite_sub_title);
        assertEquals("Peak hours", title.getText().toString());
        assertEquals(Color.parseColor("#D81B60"), title.getCurrentTextColor());
        assertEquals("Go online now", subTitle.getText().toString());
        // Both gradient stops carry the same colour, giving a flat fill from the background hex.
        assertArrayEquals(new int[]{Color.parseColor("#FFF3E0"), Color.parseColor("#FFF3E0")},
                ((GradientDrawable) view.getBackground()).getColors());
        // takeRequest returns null after ten seconds without a request, so a missing exposure call
        // fails assertNotNull.
        RecordedRequest exposure = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(exposure);
        assertEquals("/exposure?id=7", exposure.getPath());

        // Without a jump URL a click is tracked and the bubble stays.
        view.performClick();
        Omega.Event click = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals("hh_msg_push_ck", click.eventId);
        assertEquals("Peak hours", click.attrs.get("title"));
        assertEquals(View.VISIBLE, view.getVisibility());

        // It hides itself once its 3 seconds are over and the exit animation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 3 s of display plus 1 s for the exit animation: 4 s of looper time in all before GONE is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());

        // With a jump URL a click opens it and hides the bubble.
        view.setVisibility(View.VISIBLE);
        data.setJumpUrl("https://example.com/act/7");
        // Clearing the exposure URL keeps the rebind from sending another request, which the final
        // count of 1 confirms.
        data.setExposureUrl(null);
        view.bindData(data);
        view.performClick();
        Intent jump = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("https://example.com/act/7", jump.getDataString());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(1, server.getRequestCount());
    }
}
