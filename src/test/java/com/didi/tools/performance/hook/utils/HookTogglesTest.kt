/*
 * Checks hook toggles that are read from a properties file whose path is given in a system
 * property. A key is off unless it is set to true. Optional white or black model lists then decide
 * for this device.
 */
package com.didi.tools.performance.hook.utils

import android.os.Build
import com.didichuxing.apollo.sdk.Apollo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HookTogglesTest {
    /**
     * Each settings call rewrites this file. tearDown clears the property and deletes the file, so
     * later tests read no toggles.
     */
    private val settings = File.createTempFile("apollo", ".properties")

    @After
    fun tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY)
        settings.delete()
    }

    private fun settings(text: String) {
        settings.writeText(text)
        System.setProperty(Apollo.SETTINGS_PROPERTY, settings.path)
    }

    @Test
    fun offUnlessToggledAndTheModelListsDecide() {
        settings("")
        assertFalse(HookToggles.isHookIoThreadCount())
        assertFalse(HookToggles.isThreadSuspendAbortHook())

        // Model lists are split on commas and their entries are trimmed, so the padded model still
        // matches. A black list that names this model turns its toggle off. A black list that
        // names only other models leaves its toggle on.
        settings("hook_io_thread_count=true\nhook_io_thread_count.white_models=other, ${Build.MODEL} ,\n" +
            "thread_suspend_abort_hook=true\nthread_suspend_abort_hook.black_models=${Build.MODEL}\n" +
            "hook_io_thread_count_check=true\nhook_io_thread_count_check.black_models=other\n")
        assertTrue(HookToggles.isHookIoThreadCount())
        assertFalse(HookToggles.isThreadSuspendAbortHook())
        assertTrue(HookToggles.isHookIoThreadCountCheck())

        // A white list that leaves out this device's model turns the toggle off, even though the
        // key is true.
        settings("hook_io_thread_count=true\nhook_io_thread_count.white_models=other\n")
        assertFalse(HookToggles.isHookIoThreadCount())
    }
}
