package androidx.navigation

/**
 * Marker interface identifying a destination as being a floating window.
 */
public interface FloatingWindow
