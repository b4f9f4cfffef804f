package navmodel;

/**
 * A route update, as a navigation event reports it.
 */
public class RouteUpdate {
}
