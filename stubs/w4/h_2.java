// R8's merged kotlin.text helpers under their coded name; q2 hands on to StringsKt.isBlank.
package w4;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {}

    public static boolean q2(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
