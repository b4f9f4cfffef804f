package navigation;

/**
 * The shape of a route section, as a navigation event reports it.
 */
public class SectionGeo {
}
