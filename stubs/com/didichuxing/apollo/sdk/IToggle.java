/*
 * Stand-in for the remote toggle SDK (outside code): one toggle, read from the local settings file
 * (see Apollo).
 */
package com.didichuxing.apollo.sdk;

public interface IToggle {
    /** Whether the toggle is on. */
    boolean allow();

    /** The toggle's params. */
    IExperiment getExperiment();
}
