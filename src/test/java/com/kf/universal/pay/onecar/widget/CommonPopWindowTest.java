/*
 * Checks the base popup through a minimal subclass that supplies the layout, a tip prefix, outside
 * touchability and zero offsets. setTipsText passes the text through formatTipsText before it
 * reaches the view. showPopupWindow returns the same window while it is showing, and a new one
 * after dismissPopupWindow.
 */
package com.kf.universal.pay.onecar.widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPopWindowTest {

    /**
     * The outside-touchable flag returned here ends up on the shown window, as the
     * isOutsideTouchable check confirms.
     */
    static class TipsPopWindow extends CommonPopWindow {
        TipsPopWindow(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.kf_pay_tips_pop;
        }

        @Override
        public CharSequence formatTipsText(String text) {
            return "Tip: " + text;
        }

        @Override
        public boolean isOutSideTouchable() {
            return true;
        }

        @Override
        public int xOffset(View anchor) {
            return 0;
        }

        @Override
        public int yOffset(View anchor) {
            return 0;
        }
    }

    @Test
    public void showsFormattedTipOnceUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        TipsPopWindow pop = new TipsPopWindow(activity);
        pop.setTipsText("pay within 5 minutes");
        assertEquals("Tip: pay within 5 minutes", ((TextView) pop.getView().findViewById(R.id.pay_tips_text)).getText().toString());

        PopupWindow window = pop.showPopupWindow(anchor);
        assertTrue(window.isShowing());
        assertTrue(window.isOutsideTouchable());
        // A second show while the popup is showing returns the same window rather than opening
        // another.
        assertSame(window, pop.showPopupWindow(anchor));

        pop.dismissPopupWindow();
        assertFalse(window.isShowing());
        // After dismissal, the next show builds a fresh window.
        assertNotSame(window, pop.showPopupWindow(anchor));
    }
}
