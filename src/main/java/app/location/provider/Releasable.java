/*
 * Declares one release method for implementers to define.
 */
package app.location.provider;

public interface Releasable {
    public void release();
}
