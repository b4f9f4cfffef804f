/*
 * Declares an empty final class: it cannot be subclassed and has only the implicit public
 * no-argument constructor.
 */
package app.reflect2;

public final class Sentinel {
}
