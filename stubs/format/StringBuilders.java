// R8's string-concatenation outline under a readable alias.
package format;

public final class StringBuilders {
    private StringBuilders() {}

    public static String build(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
