/*
 * Checks dpToPxChecked at hdpi density, where 1 dp is 1.5 px. Results round half away from zero,
 * and any nonzero input gives at least one pixel in its own direction.
 */
package com.didiglobal.watermark.utils;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class DimensionUtilsTest {
    @Test
    public void roundsHalfAwayFromZeroAndNeverToZero() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(15, DimensionUtilsKt.dpToPxChecked(10f, context));
        // 1 dp is 1.5 px, which rounds to 2. Likewise -1 dp rounds to -2.
        assertEquals(2, DimensionUtilsKt.dpToPxChecked(1f, context));
        assertEquals(-2, DimensionUtilsKt.dpToPxChecked(-1f, context));
        // 0.2 dp is 0.3 px, which would round to 0 but is raised to 1. Only zero input gives 0.
        assertEquals(1, DimensionUtilsKt.dpToPxChecked(0.2f, context));
        assertEquals(-1, DimensionUtilsKt.dpToPxChecked(-0.2f, context));
        assertEquals(0, DimensionUtilsKt.dpToPxChecked(0f, context));
    }
}
