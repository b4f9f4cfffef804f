/*
 * Stand-in for the remote toggle SDK (outside code): one toggle, read from the local settings file
 * (see Apollo).
 */
package com.didichuxing.apollo.sdk;

public interface IToggle {
    /** Whether the toggle is on. */
    boolean fortysevenjcawfbqyy();

    /** The toggle's params. */
    IExperiment fortysevennauhzbkid();

    /** Whether the toggle is on (the same as {@link #fortysevenjcawfbqyy()}). */
    default boolean allow() {
        return fortysevenjcawfbqyy();
    }

    /** The toggle's params (the same as {@link #fortysevennauhzbkid()}). */
    default IExperiment getExperiment() {
        return fortysevennauhzbkid();
    }
}
