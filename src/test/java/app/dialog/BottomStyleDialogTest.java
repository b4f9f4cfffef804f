/*
 * Shows two bottom-style dialogs built from the same DialogInfo and checks that both lay out the
 * image at the 150dp dimension and the text at 18sp. Each dialog is shown through the activity's
 * fragment manager and the main looper is drained so its view exists. The views are then looked up
 * by the same ids, and the dialog is dismissed before the next one is shown.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

import ij.HotMapDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomStyleDialogTest {

    @Test
    public void bothDialogsShowTheImageAt150dpAndTheTextAt18sp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
        info.content = "Hot area nearby";
        info.image = R.drawable.hh_shape_bg_btn_highlight;
        // The expected size is read from the same dimension resource, so the check holds at any
        // screen density instead of assuming a pixel count.
        int px = activity.getResources().getDimensionPixelSize(R.dimen._150_dp);
        // applyDimension converts 18sp to pixels using the display's density and font scale,
        // matching what getTextSize reports; at density 1 and scale 1 that is 18.0.
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, activity.getResources().getDisplayMetrics());

        // Both types go through one loop because they share the HHDialogFragment base and answer
        // to the same view ids.
        for (HHDialogFragment dialog : new HHDialogFragment[]{new IconDialogFragment(info), new HotMapDialogFragment(info)}) {
            dialog.show(activity.getSupportFragmentManager(), "dialog");
            // show() commits the fragment transaction asynchronously; idling the main looper runs
            // it, so requireView() has a view.
            shadowOf(Looper.getMainLooper()).idle();

            View root = dialog.requireView();
            ImageView image = root.findViewById(R.id.hh_dialog_image);
            KfTextView text = root.findViewById(R.id.hh_dialog_text);
            assertEquals(px, image.getLayoutParams().width);
            assertEquals(px, image.getLayoutParams().height);
            assertEquals(View.VISIBLE, image.getVisibility());
            assertEquals("Hot area nearby", text.getText().toString());
            // A delta of 0.01 absorbs float rounding in the sp conversion.
            assertEquals(textPx, text.getTextSize(), 0.01f);
            dialog.dismiss();
            // The dismiss is idled too, so the next dialog is shown under the same tag after the
            // first one has been removed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
