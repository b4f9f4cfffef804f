package com.didi.sdk.business.core.broadorder.model

/**
 * The end of the grab for a broadcast order: with no winner given, the order is cancelled.
 */
class BroadOrderStriveResult(val orderId: String, val success: Boolean = false)
