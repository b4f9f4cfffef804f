package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * Closes a closeable object, ignoring any exception thrown while closing.
 *
 * @param closeable The closeable to close.
 * @return The now closed closeable
 */
fun Closeable?.closeQuietly() = also {
    // runCatching swallows any Throwable from close, and a null receiver is skipped.
    this?.runCatching { close() }
}
