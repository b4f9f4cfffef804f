/*
 * Checks the TextView helpers in TextsKt: how each one handles blank or null text, which
 * visibility it leaves, and that a null view is accepted.
 */
package com.kf.universal.pay.onecar.util;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    @Test
    public void setTextOrHideKeepsSpace() {
        TextsKt.setTextOrHide(view, "fare");
        assertEquals("fare", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // Blank text makes the view invisible, so it keeps its space in the layout, and the
        // previous text stays in place.
        TextsKt.setTextOrHide(view, " ");
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals("fare", view.getText().toString());
        // A null view is ignored rather than throwing.
        TextsKt.setTextOrHide(null, "x");
    }

    @Test
    public void setTextWithPredicateHidesBlankOrLetsPredicateSet() {
        // Empty text hides the view as gone and returns false.
        assertFalse(TextsKt.setTextWithPredicate(view, "", null));
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(TextsKt.setTextWithPredicate(view, "a", null));
        assertEquals("a", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // When the predicate returns true, it has set the text itself and that text stays. When it
        // returns false, the helper sets the raw text.
        assertTrue(TextsKt.setTextWithPredicate(view, "b", (tv, s) -> { tv.setText("B!"); return true; }));
        assertEquals("B!", view.getText().toString());
        assertTrue(TextsKt.setTextWithPredicate(view, "c", (tv, s) -> false));
        assertEquals("c", view.getText().toString());
        assertFalse(TextsKt.setTextWithPredicate(null, "c", null));
    }

    @Test
    public void setTextIfNotEmptyAndOrDefault() {
        assertTrue(TextsKt.setTextIfNotEmpty(view, "x"));
        // Null text returns false and keeps the old text.
        assertFalse(TextsKt.setTextIfNotEmpty(view, null));
        assertEquals("x", view.getText().toString());
        // Blank text is replaced by the given default.
        TextsKt.setTextOrDefault(view, " ", "--");
        assertEquals("--", view.getText().toString());
        TextsKt.setTextOrDefault(view, "y", "--");
        assertEquals("y", view.getText().toString());
    }
}
