/*
 * Holds one process-wide flag in a companion object; @Volatile makes a write on one thread visible
 * to isShowing on any other.
 */
package com.didi.sdk.business.core.carstatus

/**
 * The end-off intervene dialog's showing flag: while set, no other end-off intercept dialog shows.
 */
internal class EndOffInterveneDialog {
    companion object {
        @Volatile
        private var showing = false

        @JvmStatic
        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        @JvmStatic
        fun isShowing(): Boolean = showing
    }
}
