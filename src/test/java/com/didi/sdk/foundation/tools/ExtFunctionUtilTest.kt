/*
 * Checks the ExtFunctionUtil resource extensions: a colour id resolves to its colour value, id 0
 * yields an empty string or colour 0, and an unparseable colour string yields the given default.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import com.didi.sdk.business.core.sfc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtFunctionUtilTest {

    @Test
    fun resourcesResolveThroughTheAppContextAndBadInputFallsBack() {
        // The extensions are members of ExtFunctionUtil, so they only resolve inside a scope with
        // an instance as receiver.
        with(ExtFunctionUtil()) {
            assertEquals(Color.parseColor("#FA6528"), R.color.color_FA6528.getColorById())
            assertEquals("", 0.getStringById())
            assertEquals(0, 0.getColorById())
            assertEquals(Color.BLUE, "not a colour".parseColorOrDefault(Color.BLUE))
        }
    }
}
