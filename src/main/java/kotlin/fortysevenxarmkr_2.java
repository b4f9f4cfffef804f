/*
 * Empty final class inheriting from fortysevenltwxq_2, annotated with two paths.
 */
package kotlin;

@fortysevenkanzn_2(
        d1 = {"kotlin/fortysevennfmuqgjjs", "kotlin/fortysevenltwxq"},
        d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenxarmkr_2 extends fortysevenltwxq_2
{
}
