/*
 * Checks LoadingDialog's show, message and dismiss paths, and its timed show. The message is read
 * from the shown dialog's text view. Timed shows rely on a delayed dismiss posted to the main
 * looper, which the test advances by hand.
 */
package business.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.tools.widgets.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    private static String message(LoadingDialog loading) {
        return ((TextView) loading.getDialog().findViewById(R.id.kf_loading_message)).getText().toString();
    }

    @Test
    public void showsMessageAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null message leaves the default text, which is read as Loading… below.
        LoadingDialog loading = LoadingDialog.create(activity, null, true, true, null);

        loading.show();
        assertTrue(loading.isShowing());
        assertEquals("Loading…", message(loading));

        // Showing while already shown replaces the message on the same dialog.
        loading.show("Going online");
        assertEquals("Going online", message(loading));

        loading.dismiss();
        assertFalse(loading.isShowing());

        loading.show();
        // BusinessApi.hideLoading reaches this dialog as well, so a global hide dismisses it.
        BusinessApi.getInstance().hideLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void timeoutDismissesOnlyTheTimedShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialog loading = LoadingDialog.create(activity, "Wait", true, true, null);

        loading.show(3000);
        // Idling for exactly 3000 ms runs the delayed dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(loading.isShowing());

        // A dismiss removes the pending auto-dismiss, so a later untimed show stays.
        loading.show(3000);
        loading.dismiss();
        loading.show();
        // If the pending dismiss had survived, this idle would have hidden the untimed show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(loading.isShowing());
    }
}
