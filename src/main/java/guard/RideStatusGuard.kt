package guard

/**
 * Guards the driver's ride status changes.
 */
object RideStatusGuard {
    /** The check registered at start; while none is, every change is allowed. */
    var callback2: Callback2? = null

    fun checkAllowed(isEmergencyType: Boolean): Boolean = callback2?.checkAllowed(isEmergencyType) ?: true

    /** Answers whether the status may change, given whether the order is an emergency one. */
    abstract class Callback2 {
        abstract fun checkAllowed(isEmergencyType: Boolean): Boolean
    }
}
