/*
 * Checks that getStringOrEmpty resolves a string resource id to its text and returns an empty
 * string for id 0 instead of failing.
 */
package com.didi.sdk.foundation.permission

import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringResTest {

    @Test
    fun stringOfAnIdAndEmptyForNoId() {
        assertEquals("Navigate", R.string.hh_state_detection_navigate.getStringOrEmpty())
        assertEquals("", 0.getStringOrEmpty())
    }
}
