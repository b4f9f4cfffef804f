/*
 * A fun interface, so a lambda that takes the line can serve as the sink.
 */
package ic

/**
 * Where [FusionLogger] writes its formatted lines.
 */
fun interface FusionLogSink {
    fun write(message: String)
}
