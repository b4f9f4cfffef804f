/*
 * Declares a memberless final class; the implicit public constructor allows instances, while final
 * blocks subclassing.
 */
package core3;

public final class EmptyMarker {
}
