package route;

/**
 * A route choice, as a navigation event reports it.
 */
public class RouteOption {
}
