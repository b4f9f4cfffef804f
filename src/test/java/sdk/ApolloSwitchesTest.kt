/*
 * Tests that ApolloSwitches reads switches from a properties file named by a system property. A
 * switch set to true is on, and its params sit under keys prefixed with the switch name and a dot.
 * A missing param gives the caller's default, and a switch not listed is off.
 */
package sdk

import com.didichuxing.apollo.sdk.Apollo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApolloSwitchesTest {
    private val settings = File.createTempFile("apollo", ".properties")

    @After
    fun tearDown() {
        // Clearing the property and deleting the file keeps later tests from reading these
        // settings.
        System.clearProperty(Apollo.SETTINGS_PROPERTY)
        settings.delete()
    }

    @Test
    fun readsTheSwitchAndItsParamsFromTheSettings() {
        settings.writeText("speech_res=true\nspeech_res.enable_track=0\nspeech_res.list=a,b\n")
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.path)
        assertTrue(ApolloSwitches.isSwitchOn("speech_res"))
        assertEquals(0, ApolloSwitches.getParam("speech_res", "enable_track", 1))
        assertEquals(7, ApolloSwitches.getParam("speech_res", "missing", 7))
        assertEquals("a,b", ApolloSwitches.getParams("speech_res")!!.getString("list"))
        assertFalse(ApolloSwitches.isSwitchOn("unset_switch"))
    }
}
