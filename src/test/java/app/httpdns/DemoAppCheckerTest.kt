/*
 * Runs DemoAppChecker under Robolectric's default application and expects it not to report a demo
 * app.
 */
package app.httpdns

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DemoAppCheckerTest {
    @Test
    fun theDriverAppIsNoDemoApp() {
        assertFalse(DemoAppChecker.isDemoApp())
    }
}
