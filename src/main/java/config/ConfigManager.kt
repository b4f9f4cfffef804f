/*
 * Keeps one process-wide watermark configuration that any thread may read or replace as a whole.
 */
package config

import android.app.Activity

/**
 * Holds the watermark's configuration; null until one is set.
 */
object ConfigManager {
    /**
     * Volatile, so a config set on one thread is seen by reads on other threads without a lock.
     */
    @Volatile
    private var watermarkConfig: WatermarkConfig? = null

    @JvmStatic
    fun getWatermarkConfig(): WatermarkConfig? = watermarkConfig

    @JvmStatic
    fun setWatermarkConfig(config: WatermarkConfig?) {
        watermarkConfig = config
    }
}

/**
 * The watermark's configuration: the URL its image is fetched from (it replaces the request URL),
 * the rate its screenshot events are sampled at, and the page id of each screen by activity class
 * name.
 */
data class WatermarkConfig(
    val url: String? = null,
    val sampleRate: Float? = null,
    val pageIds: Map<String, String> = emptyMap()
) {
    /**
     * Keyed by the full name of the runtime class, so a subclass activity needs its own entry; a
     * missing name gives null.
     */
    fun pageIdFor(activity: Activity): String? = pageIds[activity.javaClass.name]
}
