// R8's merged kotlin.text helpers under their coded name; each hands on to StringsKt.
package w4;

import java.util.List;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {}

    public static CharSequence F2(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean q2(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean g2(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean C2(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static int n2(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    public static int o2(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static List<String> z2(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
