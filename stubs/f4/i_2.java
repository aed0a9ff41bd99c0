// kotlin.collections' collectionSizeOrDefault under its R8-coded name.
package f4;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    private i_2() {}

    public static int q0(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
