/*
 * Builds ExecutorConfig values either from an Apollo toggle's experiment parameters or from a
 * private SharedPreferences file, and both paths fall back to one shared default set. setConfig2SP
 * reads from Apollo and saves the result into SharedPreferences. getConfigSP therefore returns
 * Apollo values only after that call has run and its background write has finished. Both readers
 * catch exceptions and return defaultConfig() instead.
 */
package executor

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import app.reflect.ExecutorLogger

object ExecutorConfigLoader {
    /**
     * Used both as the Apollo toggle name and as the SharedPreferences file name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    /**
     * These keys are used only for the SharedPreferences file; setConfig2SP writes them and
     * getConfigSP reads them back.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_PRIORITY = "cpu_priority"
    private const val KEY_IO_PRIORITY = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    fun loadApolloConfig(): ExecutorConfig {
        return try {
            val toggle = Apollo.getToggle(SP_CONFIG_NAME)
            // When the toggle is not allowed, the defaults are returned instead of the experiment
            // values.
            if (toggle.allow()) {
                val experiment = toggle.experiment
                // Apollo parameter names differ from the SharedPreferences keys
                ExecutorConfig(
                    cpuCoreOpt = experiment.getParam("cpuCoreOpt", -1),
                    ioMaxSize = experiment.getParam("ioMaxSize", 128),
                    cpuCacheSize = experiment.getParam("cpuCacheSize", 128),
                    keepAliveTime = experiment.getParam("keepAliveTime", 15000L),
                    trace = experiment.getParam("trace", 0) != 0,
                    cpuPriority = experiment.getParam("cpuPriority", -1),
                    ioPriority = experiment.getParam("ioPriority", -1),
                    strategy = experiment.getParam("strategy", -1)
                )
            } else defaultConfig()
        } catch (e: Exception) {
            // Any exception in the Apollo lookup is logged and turned into the defaults, so it
            // does not reach the caller.
            ExecutorLogger.error("Apollo getConfig error: ${e.message}")
            defaultConfig()
        }
    }

    fun getConfigSP(context: Context): ExecutorConfig {
        return try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            // If the file was never written, every key falls back to its own default, and these
            // match defaultConfig() field for field.
            ExecutorConfig(
                cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1),
                ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128),
                cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                keepAliveTime = sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                trace = sp.getBoolean(KEY_TRACE, false),
                cpuPriority = sp.getInt(KEY_CPU_PRIORITY, -1),
                ioPriority = sp.getInt(KEY_IO_PRIORITY, -1),
                strategy = sp.getInt(KEY_STRATEGY, -1)
            ).also { ExecutorLogger.debug("readFromSp: $it") }
        } catch (e: Exception) {
            ExecutorLogger.error("getConfigSP failed ${e.message}")
            defaultConfig()
        }
    }

    fun setConfig2SP(context: Context) {
        // Always saves whatever Apollo returns at this moment, which is the defaults when the
        // toggle is off or the lookup failed.
        val cfg = loadApolloConfig()
        ExecutorLogger.debug("save to sp : $cfg")
        val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        with(sp.edit()) {
            putInt(KEY_CPU_CORE_OPT, cfg.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, cfg.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, cfg.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, cfg.keepAliveTime)
            putBoolean(KEY_TRACE, cfg.trace)
            putInt(KEY_CPU_PRIORITY, cfg.cpuPriority)
            putInt(KEY_IO_PRIORITY, cfg.ioPriority)
            putInt(KEY_STRATEGY, cfg.strategy)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so it reports no success or failure.
            apply()
        }
    }

    /**
     * Every per-field fallback in both readers uses these same values.
     */
    fun defaultConfig() = ExecutorConfig(
        cpuCoreOpt = -1,
        ioMaxSize = 128,
        cpuCacheSize = 128,
        keepAliveTime = 15000L,
        trace = false,
        cpuPriority = -1,
        ioPriority = -1,
        strategy = -1
    )
}
