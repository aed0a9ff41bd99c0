// R8's merged kotlin.collections helpers under their coded name; each hands on to CollectionsKt.
package f4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {}

    /** joinToString(separator). */
    public static String z0(Iterable<?> items, CharSequence separator, CharSequence prefix,
                            CharSequence postfix, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }

    /** getOrNull(index). */
    public static <T> T x0(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** toList(). */
    public static <T> List<T> D0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
