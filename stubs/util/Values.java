// Kotlin's runtime checks under a readable alias; each hands on to the real function.
package util;

import kotlin.jvm.internal.Intrinsics;

public final class Values {
    private Values() {}

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void requireNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
