/*
 * Empty final class inheriting from fortysevenkznuqrfyy_2, annotated with five paths ending at
 * that superclass.
 */
package kotlin;

@fortysevenkanzn_2(
        d1 = {"kotlin/fortysevenzcxzs", "kotlin/fortysevensmuqcfv", "kotlin/fortysevenmomdjfops", "kotlin/fortysevenvulon", "kotlin/fortysevenkznuqrfyy"},
        d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenomfnlb_2 extends fortysevenkznuqrfyy_2 {
}
