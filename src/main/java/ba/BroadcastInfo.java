package ba;

/**
 * A voice broadcast, as a navigation event reports it.
 */
public class BroadcastInfo {
}
