package com.didi.sdk.foundation.logger

/**
 * Default tag for logging
 */
internal const val DEFAULT_LOG_TAG = "default"

/**
 * Default log file name.
 */
internal const val DEFAULT_LOG_FILE = "default_main"
