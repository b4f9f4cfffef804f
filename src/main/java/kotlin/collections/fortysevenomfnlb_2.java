/*
 * Empty final class exposing fortysevensmuqcfv_2's members, annotated with two paths ending at
 * that superclass.
 */
package kotlin.collections;

@kotlin.fortysevenkanzn_2(
        d1 = {"kotlin/collections/fortysevenzcxzs", "kotlin/collections/fortysevensmuqcfv"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenomfnlb_2 extends fortysevensmuqcfv_2
{
}
