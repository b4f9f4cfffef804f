/*
 * Checks that a transit row adds one tag per line, with the line's text, text colour, background
 * and underline. Setting a new list replaces the old tags. Tags stop being added once the row's
 * fixed width is used up. Each step idles the main looper so the tags are laid out before they are
 * counted.
 */
package com.sdk.address.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.R;
import com.sdk.poibase.model.ContentAndColor;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitLinearLayoutTest {
    @Test
    public void showsOneColouredTagPerLineWithinTheRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TransitLinearLayout row = new TransitLinearLayout(activity);
        // A fixed width of 300 px gives the row a limit that thirty tags cannot fit in.
        root.addView(row, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Idling once lays out the empty row before any list is set.
        shadowOf(Looper.getMainLooper()).idle();

        // The line arguments are content, text colour, background, border and underline. The
        // underline colour repeats the text colour, which assertTag relies on.
        ArrayList<ContentAndColor> lines = new ArrayList<>(Arrays.asList(
                line("Bus 12", "#1565C0", "#E3F2FD", "#90CAF9", "#1565C0"),
                line("Line 4", "#2E7D32", "#E8F5E9", "#A5D6A7", "#2E7D32")));
        row.setTransitList(lines);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, row.getChildCount());
        assertTag(row.getChildAt(0), "Bus 12", "#1565C0", "#E3F2FD");
        assertTag(row.getChildAt(1), "Line 4", "#2E7D32", "#E8F5E9");

        // Setting the list again replaces the tags.
        row.setTransitList(lines);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 2, not 4, because the old tags are removed first.
        assertEquals(2, row.getChildCount());

        // Tags stop where the row's width is used up.
        ArrayList<ContentAndColor> many = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Null colours still produce tags, so the width limit is the only thing that stops
            // them.
            many.add(line("Line " + i, null, null, null, null));
        }
        row.setTransitList(many);
        shadowOf(Looper.getMainLooper()).idle();
        // At least one tag fits, but fewer than all thirty.
        assertTrue(row.getChildCount() > 0);
        assertTrue(row.getChildCount() < 30);
    }

    /**
     * Checks the name text and colour, the background fill, and the underline. The underline is
     * compared with the text colour, because the lines are built with both colours equal.
     */
    private static void assertTag(View tag, String text, String textColor, String background) {
        TextView name = tag.findViewById(R.id.transit_name);
        assertEquals(text, name.getText().toString());
        assertEquals(Color.parseColor(textColor), name.getCurrentTextColor());
        GradientDrawable bg = (GradientDrawable) tag.findViewById(R.id.transit_layout).getBackground();
        assertEquals(Color.parseColor(background), bg.getColor().getDefaultColor());
        ColorDrawable underline = (ColorDrawable) tag.findViewById(R.id.under_line).getBackground();
        assertEquals(Color.parseColor(textColor), underline.getColor());
    }

    private static ContentAndColor line(String content, String color, String background, String border, String underline) {
        ContentAndColor line = new ContentAndColor();
        line.content = content;
        line.contentColor = color;
        line.backgroundColor = background;
        line.borderColor = border;
        line.underLineColor = underline;
        return line;
    }
}
