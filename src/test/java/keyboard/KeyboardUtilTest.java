/*
 * Checks KeyboardUtil's show, hide and toggle calls by reading the soft-input visibility tracked
 * by Robolectric's shadow InputMethodManager.
 */
package keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilTest {
    @Test
    public void showsHidesAndTogglesTheSoftKeyboard() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText input = new EditText(activity);
        // The EditText is set as the activity's content, so it is attached to a window when the
        // keyboard is requested for it.
        activity.setContentView(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        KeyboardUtil.showKeyboard(activity, input);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyboardUtil.hideKeyboard(activity, input);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // A toggle after a hide must show the keyboard again. The three calls therefore run in
        // this order on the same input manager.
        KeyboardUtil.toggleKeyboard(activity);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
