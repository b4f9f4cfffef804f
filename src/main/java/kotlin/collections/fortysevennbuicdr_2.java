/*
 * Empty final class whose members all come from CollectionsKt___CollectionsKt. Its annotation
 * lists ten class paths in d1, the last of which names that superclass, with an empty d2, k = 4
 * and mv = {1, 9, 0}.
 */
package kotlin.collections;

@kotlin.fortysevenkanzn_2(
        d1 = {"kotlin/collections/fortysevenuqtoscvgi", "kotlin/collections/CollectionsKt__CollectionsKt", "kotlin/collections/fortyseventthkfngs", "kotlin/collections/fortysevensftbilodj", "kotlin/collections/fortysevencrtcuhlg", "kotlin/collections/fortysevendblgdgts", "kotlin/collections/fortysevenrawsc", "kotlin/collections/fortysevenitoxkpipp", "kotlin/collections/fortysevensmdlzp", "kotlin/collections/CollectionsKt___CollectionsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49
)
public final class fortysevennbuicdr_2 extends CollectionsKt___CollectionsKt
{
}
