package com.didi.sdk.tools.utils.ktx

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtFunctionUtilTest {
    @Test
    fun badIdsAndColoursGiveDefaults() = with(ExtFunctionUtil()) {
        assertEquals("", 0.getStringById())
        assertEquals(Color.RED, "#FF0000".parseColorOrDefault())
        assertEquals(Color.BLUE, "not a colour".parseColorOrDefault(Color.BLUE))
        assertEquals(Color.TRANSPARENT, (null as String?).parseColorOrDefault())
    }
}
