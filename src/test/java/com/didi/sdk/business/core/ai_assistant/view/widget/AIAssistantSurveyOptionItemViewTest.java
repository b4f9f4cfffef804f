/*
 * Binds AiSurveyOption values to an AIAssistantSurveyOptionItemView and checks the title and an
 * icon fetched over HTTP from the ImageServer rule's local server. The first bind happens before
 * the view is attached. The icon request is then read off the server and the icon checked as a
 * decoded bitmap. A blank icon URL with a null title makes both views invisible while keeping
 * their space.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.ai_assistant.R;
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption;
import images.ImageServer;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantSurveyOptionItemViewTest {
    @Rule
    public final ImageServer images = new ImageServer();

    @Test
    public void bindsIconFromNetworkAndTitle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AIAssistantSurveyOptionItemView view = new AIAssistantSurveyOptionItemView(activity);
        ImageView icon = view.findViewById(R.id.hh_ai_assistant_survey_option_icon);
        TextView title = view.findViewById(R.id.hh_ai_assistant_survey_option_title);

        // Bound before it is attached, as a list binds its items: the load goes through the
        // activity.
        view.bind(new AiSurveyOption(images.url("/icons/satisfied.png"), "Satisfied"));
        activity.setContentView(view);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Satisfied", title.getText().toString());
        // takeRequest waits up to ten seconds and returns null on timeout, so a missing icon
        // request fails assertNotNull instead of hanging.
        RecordedRequest request = images.getServer().takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/icons/satisfied.png", request.getPath());
        assertTrue(ImageServer.awaitDrawable(icon) instanceof BitmapDrawable);

        view.bind(new AiSurveyOption(" ", null));
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(View.INVISIBLE, title.getVisibility());
    }
}
