/*
 * Delegates to one global check that anyone may register or clear; with no check,
 * checkAllowed(true) and checkAllowed(false) both return true.
 */
package guard

/**
 * Guards the driver's ride status changes.
 */
object RideStatusGuard {
    /** The check registered at start; while none is, every change is allowed. */
    var callback: Callback? = null

    fun checkAllowed(isEmergencyType: Boolean): Boolean = callback?.checkAllowed(isEmergencyType) ?: true

    /** Answers whether the status may change, given whether the order is an emergency one. */
    abstract class Callback {
        abstract fun checkAllowed(isEmergencyType: Boolean): Boolean
    }
}
