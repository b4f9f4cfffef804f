package guard

/**
 * Guards the driver's ride status changes.
 */
object RideStatusGuard {
    /** Answers whether the status may change, given whether the order is an emergency one. */
    abstract class Callback2 {
        abstract fun checkAllowed(isEmergencyType: Boolean): Boolean
    }
}
