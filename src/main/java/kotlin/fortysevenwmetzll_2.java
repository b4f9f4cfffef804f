/*
 * Empty final class inheriting from fortysevenzfcvlw_2, annotated with two paths.
 */
package kotlin;

@fortysevenkanzn_2(
        d1 = {"kotlin/fortysevenrbydlxis", "kotlin/fortysevenzfcvlw"},
        d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenwmetzll_2 extends fortysevenzfcvlw_2
{
}
