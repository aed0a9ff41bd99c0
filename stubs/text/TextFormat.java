// R8's string-concatenation outlines under a readable alias.
package text;

public final class TextFormat {
    private TextFormat() {}

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String finish(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
