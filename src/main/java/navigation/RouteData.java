package navigation;

/**
 * A planned route, as a navigation event reports it.
 */
public class RouteData {
}
