/*
 * Checks hour-minute formatting, including zero padding and wrapping of hours past 23, and checks
 * that time parsing returns null for text that is not a time.
 */
package com.sdk.address.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    @Test
    public void formatsHourMinute() {
        assertEquals("09:05", TimeUtils.INSTANCE.formatHourMinute(9, 5));
        // Hours wrap at 24, so 25 gives "01".
        assertEquals("01:00", TimeUtils.INSTANCE.formatHourMinute(25, 0));
    }

    @Test
    public void parsesTimeOrGivesNull() {
        // "18:30" parses to the array {18, 30}. Empty text and "noon" give null.
        assertArrayEquals(new int[] {18, 30}, TimeUtils.INSTANCE.parseTime("18:30"));
        assertNull(TimeUtils.INSTANCE.parseTime(""));
        assertNull(TimeUtils.INSTANCE.parseTime("noon"));
    }
}
