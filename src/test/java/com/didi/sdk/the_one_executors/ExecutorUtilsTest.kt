/*
 * Checks that safeNumLargeThan0 keeps zero and positive values but replaces negatives with the
 * given default, for Int and Long. Also checks that toJob and toCall wrap lambdas as runnables and
 * callables.
 */
package com.didi.sdk.the_one_executors

import org.junit.Assert.assertEquals
import org.junit.Test

class ExecutorUtilsTest {
    @Test
    fun negativeSizesTakeTheDefaultAndLambdasBecomeJobs() {
        assertEquals(4, (-1).safeNumLargeThan0(4))
        assertEquals(0, 0.safeNumLargeThan0(4))
        assertEquals(60L, (-5L).safeNumLargeThan0(60L))
        var ran = false
        { ran = true }.toJob().run()
        assertEquals(true, ran)
        assertEquals("v", { "v" }.toCall().call())
    }
}
