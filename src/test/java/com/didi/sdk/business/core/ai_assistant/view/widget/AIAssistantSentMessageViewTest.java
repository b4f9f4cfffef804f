/*
 * Renders AiMessage values into an AIAssistantSentMessageView and checks its text, its status
 * container and the resend lambda passed to render. The message built with 1 as its second
 * argument shows a tappable status that hands that same message back. Error 30 shows a status that
 * ignores taps, a message with neither hides the status, and blank text hides the whole view.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.ai_assistant.R;
import com.didi.sdk.business.core.ai_assistant.model.AiMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantSentMessageViewTest {
    @Test
    public void rendersTextAndStatusIcons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AIAssistantSentMessageView view = new AIAssistantSentMessageView(activity);
        activity.setContentView(view);
        View status = view.findViewById(R.id.hh_ai_assistant_sent_status_container);
        TextView text = view.findViewById(R.id.hh_ai_assistant_sent_text);
        List<AiMessage> resent = new ArrayList<>();

        AiMessage failed = new AiMessage("Where is my passenger?", 1, 0, null, null);
        // The lambda returns Unit.INSTANCE because render takes a Kotlin function type; each call
        // records the message it was given.
        view.render(failed, m -> {
            resent.add(m);
            return Unit.INSTANCE;
        });
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Where is my passenger?", text.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        // A second tap right after the first is dropped; a later one resends again.
        status.performClick();
        status.performClick();
        assertEquals(1, resent.size());
        assertSame(failed, resent.get(0));
        // One second of main-looper time is enough for the tap guard to let the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        status.performClick();
        assertEquals(2, resent.size());

        // Error 30 shows the error icon, which does nothing on a tap.
        view.render(new AiMessage("Hello", 0, 30, null, null), m -> {
            resent.add(m);
            return Unit.INSTANCE;
        });
        assertEquals(View.VISIBLE, status.getVisibility());
        // Idling first takes the tap guard out of play, so a dropped tap here can only come from
        // the error state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        status.performClick();
        assertEquals(2, resent.size());

        view.render(new AiMessage("Hello", 0, 0, null, null), m -> Unit.INSTANCE);
        assertEquals(View.GONE, status.getVisibility());

        // A single space counts as no text: the view hides and the text field is left empty.
        view.render(new AiMessage(" ", 1, 0, null, null), m -> Unit.INSTANCE);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("", text.getText().toString());
    }
}
