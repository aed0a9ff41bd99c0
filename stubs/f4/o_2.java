// kotlin.collections.EmptyList under its R8-coded name: a is emptyList().
package f4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    public static final List a = CollectionsKt.emptyList();

    private o_2() {}
}
