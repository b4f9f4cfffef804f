package core3;

/**
 * Final with no fields, so no subclass can add state or behavior.
 */
public final class EmptyMarker {
}
