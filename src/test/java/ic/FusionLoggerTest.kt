/*
 * Checks that FusionLogger writes to the Android log under the tag Driver. A tagged line is
 * formatted as "[ Fusion ] tag : message", and an untagged one uses an empty tag.
 */
package ic

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FusionLoggerTest {
    @Test
    fun startSetsTheSinkThatGetsFormattedLines() {
        FusionLogger.logTagged("net", "ok")
        FusionLogger.log("plain")

        val lines = ShadowLog.getLogsForTag("Driver").map { it.msg }
        // containsAll tolerates other lines under the same tag. The collected lines are the
        // failure message.
        assertTrue(lines.toString(), lines.containsAll(listOf("[ Fusion ] net : ok", "[ Fusion ]  : plain")))
    }
}
