package com.didi.sdk.business.core.broadorder.model

/**
 * How the driver touched an order's grab or invite button: where and when the finger went down and
 * up. It goes with the request so the server can tell a finger from an automated tap.
 */
class BroadOrderCheatModel(
    val orderId: String?,
    val downX: Float,
    val downY: Float,
    val downTime: Long,
    val upX: Float,
    val upY: Float,
    val upTime: Long
)
