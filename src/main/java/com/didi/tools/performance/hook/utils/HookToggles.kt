/*
 * Decides at runtime whether three hooks should run on the current device. Each check reads its
 * own toggle from the Apollo SDK, passing false as the default, and returns false when the toggle
 * does not allow. It then reads a comma-separated list of device models from that toggle's
 * experiment params and compares it with Build.MODEL. The I/O thread count hook uses the list as
 * an allow list, and the other two use it as a block list. Nothing is cached, so every call
 * queries Apollo again.
 */
package com.didi.tools.performance.hook.utils

import android.os.Build
import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo

class HookToggles {

    companion object {

        private const val hookIoThreadCountKey = "hook_io_thread_count"
        private const val threadSuspendAbortHookKey = "thread_suspend_abort_hook"
        private const val hookIoThreadCountCheckKey = "hook_io_thread_count_check"
        /**
         * These are param names read from each toggle's experiment. isHookIoThreadCount reads the
         * white list, and the other two checks read the black list.
         */
        private const val whiteModelsKey = "white_models"
        private const val blackModelsKey = "black_models"

        // Enabled when the toggle is on and the white list is empty or contains the current model.
        @JvmStatic
        fun isHookIoThreadCount(): Boolean {
            val toggle = Apollo.getToggle(hookIoThreadCountKey, false)
            if (!toggle.allow()) {
                return false
            }
            // An empty param means there is no model restriction, so the hook is on for every
            // model.
            val models = toggle.getExperiment().getParam(whiteModelsKey, "")
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val currentModel = Build.MODEL
            // Entries are trimmed and then compared exactly, including case, and blank entries
            // such as the middle of "A,,B" are skipped. For example, "Pixel 7, SM-G991B" with a
            // MODEL of "SM-G991B" returns true.
            for (model in models.split(",")) {
                val trimmed = model.trim()
                if (!TextUtils.isEmpty(trimmed) && TextUtils.equals(trimmed, currentModel)) {
                    return true
                }
            }
            return false
        }

        // Enabled when the toggle is on and the current model is not in the black list.
        @JvmStatic
        fun isThreadSuspendAbortHook(): Boolean {
            val toggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!toggle.allow()) {
                return false
            }
            // Unlike the white list, a match here turns the hook off, and an empty list leaves it
            // on.
            val models = toggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val currentModel = Build.MODEL
            for (model in models.split(",")) {
                val trimmed = model.trim()
                if (!TextUtils.isEmpty(trimmed) && TextUtils.equals(trimmed, currentModel)) {
                    return false
                }
            }
            return true
        }

        // Enabled when the toggle is on and the current model is not in the black list.
        @JvmStatic
        fun isHookIoThreadCountCheck(): Boolean {
            val toggle = Apollo.getToggle(hookIoThreadCountCheckKey, false)
            if (!toggle.allow()) {
                return false
            }
            // This follows the same black-list rule as isThreadSuspendAbortHook, but it reads this
            // toggle's own experiment.
            val models = toggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val currentModel = Build.MODEL
            for (model in models.split(",")) {
                val trimmed = model.trim()
                if (!TextUtils.isEmpty(trimmed) && TextUtils.equals(trimmed, currentModel)) {
                    return false
                }
            }
            return true
        }
    }
}
