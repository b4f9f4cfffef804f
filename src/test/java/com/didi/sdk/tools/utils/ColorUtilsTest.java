/*
 * Checks that the alpha helpers overwrite only the top byte of an ARGB int and clamp the alpha to
 * the range 0 to 255.
 */
package com.didi.sdk.tools.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class ColorUtilsTest {
    @Test
    public void replacesOnlyTheAlphaByte() {
        assertEquals(0x80345678, ColorUtils.withAlpha(0x12345678, 0x80));
        assertEquals(0xFF345678, ColorUtils.withAlpha(0x12345678, 300));
        assertEquals(0x00345678, ColorUtils.withAlpha(0x12345678, -5));
        // A fraction of 0.5 gives 0x7F, so the fraction is scaled by 255 and truncated rather than
        // rounded.
        assertEquals(0x7F345678, ColorUtils.withAlphaFraction(0xFF345678, 0.5f));
        assertEquals(0x40345678, new ColorUtils().applyAlpha(0x12345678, 0x40));
        assertEquals(0x00345678, new ColorUtils().applyAlphaFraction(0x12345678, 0f));
    }
}
