/*
 * Forwards a request to keep an order's in-trip audio recording going to `AudioRecorder`, keyed by
 * order id, with a duration in seconds.
 */
package com.peltelin.driver.app.third.audiorecorder

import recorder.AudioRecorder

/**
 * In-trip audio recording of the orders being served.
 */
object AudioRecordServingCacheManager {
    /** Keeps the order's recording running [extendDurationInSeconds] seconds from now. */
    @JvmStatic
    fun extendRecord(oid: String, baseProductId: Int, extendDurationInSeconds: Long) {
        AudioRecorder.extend(oid, extendDurationInSeconds)
    }
}
