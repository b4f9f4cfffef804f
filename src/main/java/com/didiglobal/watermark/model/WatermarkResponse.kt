/*
 * Both levels default to null, and nothing is checked on construction.
 */
package com.didiglobal.watermark.model

/**
 * The watermark server's answer; data.shortCode identifies the watermark shown.
 */
data class WatermarkResponse(val data: Data? = null) {
    data class Data(val shortCode: String? = null)
}
