// kotlin.text's isBlank under a readable alias.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
