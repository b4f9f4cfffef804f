package core3;

/**
 * No fields or methods; only the implicit public no-argument constructor is declared.
 */
public final class EmptyStub {
}
