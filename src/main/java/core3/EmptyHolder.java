package core3;

/**
 * Final and memberless, so it cannot be subclassed and instances hold no state.
 */
public final class EmptyHolder {
}
