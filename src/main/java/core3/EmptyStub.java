/*
 * Declares a final class without members, so instances carry no state and no subclass can extend
 * it.
 */
package core3;

public final class EmptyStub {
}
