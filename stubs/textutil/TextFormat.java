// R8's string-concatenation outline under a readable alias.
package textutil;

public final class TextFormat {
    private TextFormat() {}

    public static String appendAndClose(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
