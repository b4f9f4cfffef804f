package navmodel;

/**
 * A yaw (off-route) report, as a navigation event reports it.
 */
public class YawInfo {
}
