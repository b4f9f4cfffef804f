/*
 * Builds a bottom-sheet dialog through its builder, shows it in a Robolectric activity and checks
 * that each builder setting lands in the matching view of the inflated root. The show call only
 * schedules a fragment transaction. The main looper must therefore be idled before rootView is
 * read, and idled again after a click before the dismissal can be seen.
 */
package com.didi.sdk.kf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KFBottomContainerDialogTest {

    @Test
    public void builderFillsTheSheetAndButtonsDismissAndReport() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        TextView custom = new TextView(activity);
        KFBottomContainerDialog dialog = new KFBottomContainerDialog.Builder()
                .setTitle("End the shift?")
                .setSubtitle("Two orders wait")
                .setContentView(custom)
                .setRightBtn("End", v -> events.add("right"))
                .setCloseBtnClick(v -> events.add("close"))
                .setOnDismissListener(d -> events.add("dismissed"))
                .build();
        dialog.show(activity.getSupportFragmentManager(), "bottom");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.rootView;
        assertEquals("End the shift?", ((TextView) root.findViewById(R.id.dialog_title)).getText().toString());
        TextView subtitle = root.findViewById(R.id.dialog_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Two orders wait", subtitle.getText().toString());
        // Supplying a custom content view hides the built-in content text and puts the custom view
        // in the container as its first child.
        assertEquals(View.GONE, root.findViewById(R.id.dialog_content).getVisibility());
        assertSame(custom, ((FrameLayout) root.findViewById(R.id.dialog_container)).getChildAt(0));
        // The left button was never configured, so it stays gone.
        assertEquals(View.GONE, root.findViewById(R.id.dialog_btn_left).getVisibility());
        TextView right = root.findViewById(R.id.dialog_btn_right);
        assertEquals("End", right.getText().toString());

        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismiss listener fires before the right button's own click handler. After the click
        // the dialog is no longer attached.
        assertEquals(List.of("dismissed", "right"), events);
        assertFalse(dialog.isAdded());
    }
}
