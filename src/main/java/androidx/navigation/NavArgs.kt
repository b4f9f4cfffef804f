/*
 * Declares NavArgs, an empty marker interface with no members to implement.
 */
package androidx.navigation

public interface NavArgs
