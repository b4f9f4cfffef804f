/*
 * Empty final class inheriting everything from fortysevenfdtxrtv_2. Its annotation lists five
 * paths, and the last d1 entry matches the superclass name without its _2 suffix.
 */
package kotlin.collections;

@kotlin.fortysevenkanzn_2(
        d1 = {"kotlin/collections/fortysevenltwxq", "kotlin/collections/fortysevenvpkek", "kotlin/collections/fortysevenxcncgirw", "kotlin/collections/fortysevenqwxcqydr", "kotlin/collections/fortysevenfdtxrtv"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevennfmuqgjjs_2 extends fortysevenfdtxrtv_2
{
}
