/*
 * Drives TitledPickerDialog through one full confirm and one close. The dialog gets its texts, a
 * prefix column and its items before it is shown. After the main looper is idled the views exist,
 * so the test reads them through contentView, picks an item on the wheel and taps confirm. The
 * same instance is then shown again and closed with the close icon, and one events list records
 * the order of both callbacks.
 */
package app.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.picker.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitledPickerDialogTest {

    @Test
    public void confirmReportsTheItemColumnAndCloseNotifiesTheCloseListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        TitledPickerDialog dialog = new TitledPickerDialog();
        // The null subtitle leaves the subtitle view hidden, which is checked after the dialog is
        // shown.
        dialog.setTexts("Pick a seat count", null, "Done");
        // The prefix takes the first column, so the item column is at index 1 among the picker
        // views.
        dialog.addPrefixItem("Seats");
        // Items set twice, as when the choices change: the item column stays the second one.
        dialog.setItems(Arrays.asList("1", "2"));
        dialog.setItems(Arrays.asList("1", "2", "3"));
        // The listener joins index and value into one string, so a single entry checks both.
        dialog.setSelectionListener((index, value) -> events.add(index + ":" + value));
        dialog.setCloseListener(() -> events.add("closed"));
        dialog.show(activity.getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.contentView;
        assertEquals("Pick a seat count", ((TextView) root.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_dialog_subtitle).getVisibility());
        // A subtitle set once the views exist shows again after an empty one hid the view.
        dialog.setSubtitle("Up to 3");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_dialog_subtitle).getVisibility());
        TextView confirm = root.findViewById(R.id.tv_dialog_confirm);
        assertEquals("Done", confirm.getText().toString());
        // There are two wheels, the prefix column and one item column; setting the items twice did
        // not add a third.
        assertEquals(2, dialog.getPickerViews().size());

        ((PickerDialog.Wheel<?>) dialog.getPickerViews().get(1)).setSelectedIndex(2);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2:3"), events);
        // Confirm also dismisses the dialog.
        assertFalse(dialog.isAdded());

        // The same instance can be shown again after the earlier dismiss.
        dialog.show(activity.getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.contentView.findViewById(R.id.iv_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close fires only the close listener; no second selection is reported.
        assertEquals(Arrays.asList("2:3", "closed"), events);
        assertFalse(dialog.isAdded());
    }
}
