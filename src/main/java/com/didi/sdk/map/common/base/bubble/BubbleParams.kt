/*
 * Serves only as a namespace for nested settings types and holds no state of its own.
 */
package com.didi.sdk.map.common.base.bubble

/**
 * Settings of a bubble over a map pin.
 */
class BubbleParams {
    /** The page the bubble's analytics events name. */
    class ExtOmegaParam {
        var pageId: String? = null
    }
}
