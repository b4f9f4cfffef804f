/*
 * Empty final class inheriting from a_2, annotated with two paths.
 */
package kotlin;

@fortysevenkanzn_2(
        d1 = {"kotlin/fortyseventhwmisbg", "kotlin/a"},
        d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevenpvnzl_2 extends a_2
{
}
