/*
 * Loads a native JVMTI agent library and attaches it to the running process when the device
 * qualifies, then forwards class-listing, stack-trace and listener calls to the native library.
 * init installs resources and checks needsAbiDownload for API levels P to UPSIDE_DOWN_CAKE and the
 * arm64-v8a ABI. When that check passes, it loads the library and attaches the agent. During the
 * attach, enableHack turns on JDWP and Java debuggable state, and resetHack turns them off again.
 * isHack records whether a reset is still pending, and tiListenerStarted pairs startTiListener
 * with stopTiListener.
 */
package app.jvmti

import android.content.Context
import android.os.Build
import android.os.Debug
import app.abi.LogService
import app.abi.needsAbiDownload
import app.error.ErrorMessages
import app.resource.ResourceInstaller
import app.track.EventReporter
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException

object JvmtiCore {

    private const val LIB_NAME = "libjvmtiapm.so"
    private const val SUPPORT_ABI = "arm64-v8a"
    private const val TAG = "jvmti"
    private val jvmtiLib = NativeLib()
    /**
     * Set to true only by init after attachAgent returns without throwing; nothing in this object
     * sets it back to false.
     */
    var jvmTiEnable = false
    /**
     * Lets stopTiListener call attachRelease only after a start that has not yet been released.
     */
    private var tiListenerStarted = false
    /**
     * Set by enableHack even when its native calls fail, and cleared only by resetHack.
     */
    private var isHack = false

    fun init(context: Context) {
        LogService.getLogger().d(TAG, "JVMTI core init start...")
        ResourceInstaller.install(context)
        if (needsAbiDownload(
                Build.VERSION_CODES.P,
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                SUPPORT_ABI,
                context
            )
        ) {
            // Runs before attachAgent; an UnsatisfiedLinkError is an Error, not an Exception, so
            // the catch below does not handle it.
            System.loadLibrary("jvmtiapm")
            try {
                // The agent is named by the file name in LIB_NAME, and this object's own class
                // loader is passed in.
                attachAgent(LIB_NAME, this::class.java.classLoader!!)
            } catch (e: Exception) {
                // A failed attach (JvmTiEnvFailException included) leaves jvmTiEnable false.
                LogService.getLogger().w(TAG, "attach agent failed: $e")
                // Returning here skips both the enable flag and the event report.
                return
            }
            jvmTiEnable = true
            EventReporter.report(
                mapOf("jvmti_state" to "enable")
            )
        }

    }

    fun startTiListener() {
        jvmtiLib.attachInit()
        // Set only after attachInit returns, so if attachInit throws, the flag stays false.
        tiListenerStarted = true
    }

    fun stopTiListener() {
        if (tiListenerStarted) {
            jvmtiLib.attachRelease()
            tiListenerStarted = false
        } else {
            LogService.getLogger().d(TAG, "TiListener has been removed already!")
        }
    }

    fun getLoadedClasses(list: MutableList<String>) {
        // Fills the caller's list in place rather than returning a new one.
        jvmtiLib.getLoadedClasses(list)
    }

    fun getThreadStackTrace(thread: Thread, maxCount: Int): String {
        // The stack text is logged and then returned unchanged.
        return jvmtiLib.getStackTrace(thread, maxCount).also {
            LogService.getLogger().d(TAG, "getStackTrace\r\n$it")
        }
    }

    /**
     * 开启动态调试
     */
    private fun enableHack() {
        jvmtiLib.apply {
            val jdwpResult = setJdwpAllow(true)
            // The enum ordinal is passed as a plain int.
            val debuggableResult = setJavaDebuggable(
                true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal
            )
            // Set before the check, so resetHack also reverts a call that did succeed.
            isHack = true
            // Both calls must return 0. Otherwise it throws before the agent is attached.
            if (jdwpResult != 0 || debuggableResult != 0) {
                throw JvmTiEnvFailException(
                    ErrorMessages.getTitle(), ErrorMessages.getDetail(), ErrorMessages.getHint(), ErrorMessages.getExtra()
                )
            }

        }
        LogService.getLogger().d(TAG, "hackRelease")

    }

    /**
     * 恢复动态调试
     */
    private fun resetHack() {
        if (isHack) {
            jvmtiLib.apply {
                // The return values of both reset calls are ignored, and isHack is cleared either
                // way.
                setJdwpAllow(false)
                setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            }
            isHack = false
            LogService.getLogger().d(TAG, "resetHack")
        }
    }

    private fun attachAgent(
        @Suppress("SameParameterValue") agentPath: String,
        classLoader: ClassLoader,
    ) {
        // Below P, nothing is attached and no exception is thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogService.getLogger().d(TAG, "package Release need hack")
            // Debug.attachJvmtiAgent requires a debuggable runtime, so debugging is switched on
            // just for the attach and reset right after, whether or not the attach succeeds.
            try {
                enableHack()
                Debug.attachJvmtiAgent(agentPath, null, classLoader)
            } finally {
                resetHack()
            }
        } else {
            LogService.getLogger().w(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }
}
