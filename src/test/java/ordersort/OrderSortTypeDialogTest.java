/*
 * Tests OrderSortTypeDialog from show to dismissal. show puts the given sort types' names into the
 * first picker. Cancel dismisses without calling back, and confirm reports the picked index and
 * type before dismissing. Show and dismiss go through fragment transactions run on the main
 * looper, so the looper is idled after each step before the dialog is inspected.
 */
package ordersort;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    @Test
    public void confirmReportsTheChosenTypeAndCancelReportsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<OrderSelectorSortType> types = Arrays.asList(
                new OrderSelectorSortType(1, "Nearest first"), new OrderSelectorSortType(2, "Earliest first"));
        List<String> chosen = new ArrayList<>();
        // The callback records index and name as one string, so a single list assertion checks
        // both values and how many calls were made.
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.show(activity.getSupportFragmentManager(), types,
                (selected, index) -> chosen.add(index + ":" + selected.getName()));
        // The dialog's views exist only once the show transaction has run, so the looper is idled
        // before getRootView.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getRootView();
        assertEquals("Please choose the order sort rule", ((TextView) root.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Confirm", ((TextView) root.findViewById(R.id.confirmBtn)).getText().toString());
        assertEquals(Arrays.asList("Nearest first", "Earliest first"),
                Arrays.asList(dialog.getPickerViews().get(0).getDisplayedValues()));

        root.findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isAdded());

        // The cancelled dialog object is shown a second time, so an instance that was dismissed
        // must be able to show again.
        dialog.show(activity.getSupportFragmentManager(), "orderRankDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Selects the second sort type in the first picker, as a user's pick would, before
        // confirming.
        dialog.getPickerViews().get(0).setSelectedIndex(1);
        dialog.getRootView().findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1:Earliest first"), chosen);
        assertFalse(dialog.isAdded());
    }
}
