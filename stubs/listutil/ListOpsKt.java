// kotlin.collections' joinToString under a readable alias.
package listutil;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOpsKt {
    private ListOpsKt() {}

    public static String joinToString(List<?> items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
