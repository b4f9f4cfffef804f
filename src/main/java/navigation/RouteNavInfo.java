package navigation;

/**
 * The guidance state of the route, as a navigation event reports it.
 */
public class RouteNavInfo {
}
