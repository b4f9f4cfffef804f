/*
 * Empty final class that exposes what it inherits from g_2, annotated with three paths.
 */
package kotlin.collections;

@kotlin.fortysevenkanzn_2(
        d1 = {"kotlin/collections/e", "kotlin/collections/f", "kotlin/collections/g"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class d_2 extends g_2
{
}
