package navigation;

/**
 * An element along the route (a camera, a segment), as a navigation event reports it.
 */
public class NavElement {
}
