/*
 * Checks the hex colour helpers: validating, parsing, and applying a colour to a text view or a
 * gradient fill only when the string is valid. It also checks that runSafely keeps an exception
 * from escaping.
 */
package com.sdk.address.util;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KtUtilsTest {
    @Test
    public void acceptsOnlySixOrEightDigitHex() {
        assertTrue(KtUtilsKt.isHexColor("#a0B1c2"));
        assertTrue(KtUtilsKt.isHexColor("#80a0B1c2"));
        // Three-digit shorthand, text without the leading '#', and null are all rejected. Only six
        // or eight hex digits after '#' pass.
        assertFalse(KtUtilsKt.isHexColor("#abc"));
        assertFalse(KtUtilsKt.isHexColor("a0b1c2"));
        assertFalse(KtUtilsKt.isHexColor(null));
        // A valid hex string comes back as an ARGB Integer with full alpha, 0xFFFF0000. Text that
        // is not hex gives null.
        assertEquals(Integer.valueOf(0xFFFF0000), KtUtilsKt.parseColorSafe("#FF0000"));
        assertNull(KtUtilsKt.parseColorSafe("red"));
    }

    @Test
    public void setsColorsOnlyWhenValid() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setTextColor(Color.BLUE);
        KtUtilsKt.setTextColorFromHex(text, "#00FF00");
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        // "#0F0" is not accepted, so the text keeps its earlier green instead of changing.
        KtUtilsKt.setTextColorFromHex(text, "#0F0");
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        // Opaque white is a valid color too.
        KtUtilsKt.setTextColorFromHex(text, "#FFFFFF");
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        GradientDrawable drawable = new GradientDrawable();
        KtUtilsKt.setFillColorFromHex(drawable, "#80FF0000");
        assertEquals(0x80FF0000, drawable.getColor().getDefaultColor());
        // An empty string leaves the fill at the earlier half-transparent red, 0x80FF0000.
        KtUtilsKt.setFillColorFromHex(drawable, "");
        assertEquals(0x80FF0000, drawable.getColor().getDefaultColor());
    }

    @Test
    public void runSafelySwallowsExceptions() {
        // The test passes only if the thrown exception does not escape runSafely.
        KtUtilsKt.runSafely(() -> { throw new IllegalStateException("boom"); });
    }
}
