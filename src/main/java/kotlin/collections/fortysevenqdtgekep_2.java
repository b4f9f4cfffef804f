/*
 * Empty final class inheriting from ArraysKt___ArraysKt. Its annotation lists four paths, and the
 * last d1 entry names that superclass.
 */
package kotlin.collections;

@kotlin.fortysevenkanzn_2(
        d1 = {"kotlin/collections/fortysevenighrqinx", "kotlin/collections/fortyseventifbmvuk", "kotlin/collections/fortysevenobxvz", "kotlin/collections/ArraysKt___ArraysKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenqdtgekep_2 extends ArraysKt___ArraysKt
{
}
