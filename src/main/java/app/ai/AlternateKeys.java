/*
 * Builds, once at class load, a fixed table from a key's output string to the characters offered
 * on long-press, kept in declaration order. Punctuation and the ten digits each map to a short
 * list that usually includes the output itself. KeyItem copies the matching list when asked to,
 * and KeyboardViewTask opens the popup on the entry equal to the key's output.
 */
package app.ai;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** Long-press alternates for each key output. */
public abstract class AlternateKeys {
    /**
     * The map itself is mutable, so a put from elsewhere changes the alternates that every KeyItem
     * built afterwards looks up.
     */
    public static final LinkedHashMap<String, List<String>> alternatesByOutput;

    static {
        // Order within a list is the popup order; for "1" the key's own output sits at index 2, so
        // the popup starts there rather than on the superscript.
        Pair[] pairs = new Pair[]{
                new Pair(",", CollectionsKt.listOf(new String[]{"&", "%", "+", "\"", "-", ":", "'", "@", ";", "/", "(", ")", "#", "!", "?", ","})),
                new Pair(".", CollectionsKt.listOf(new String[]{"…", ".", ",", "?", "!", ":", ";", "'", "\"", "-", "(", ")"})),
                new Pair("?", CollectionsKt.listOf(new String[]{"?", "!", "¿", "‽"})),
                new Pair("!", CollectionsKt.listOf(new String[]{"!", "?", "¡"})),
                new Pair("'", CollectionsKt.listOf(new String[]{"'", "\"", "`", "´"})),
                new Pair("\"", CollectionsKt.listOf(new String[]{"\"", "'", "“", "”"})),
                new Pair("-", CollectionsKt.listOf(new String[]{"-", "_", "–", "—", "•"})),
                new Pair("@", CollectionsKt.listOf(new String[]{"@", "©", "®", "™"})),
                new Pair("#", CollectionsKt.listOf(new String[]{"#", "№"})),
                new Pair("/", CollectionsKt.listOf(new String[]{"/", "\\", "÷"})),
                new Pair(":", CollectionsKt.listOf(new String[]{":", ";", "…"})),
                new Pair(";", CollectionsKt.listOf(new String[]{";", ":"})),
                new Pair("(", CollectionsKt.listOf(new String[]{"(", "[", "{"})),
                new Pair(")", CollectionsKt.listOf(new String[]{")", "]", "}"})),
                new Pair("=", CollectionsKt.listOf(new String[]{"=", "≠", "≈", "≤", "≥"})),
                new Pair("*", CollectionsKt.listOf(new String[]{"*", "×", "•", "★"})),
                new Pair("&", CollectionsKt.listOf(new String[]{"&", "§"})),
                new Pair("$", CollectionsKt.listOf(new String[]{"$", "₹", "€", "£", "¥"})),
                new Pair("%", CollectionsKt.listOf(new String[]{"%", "‰"})),
                new Pair("1", CollectionsKt.listOf(new String[]{"¹", "½", "1", "⅓", "¼"})),
                new Pair("2", CollectionsKt.listOf(new String[]{"²", "⅔", "2", "⅖"})),
                new Pair("3", CollectionsKt.listOf(new String[]{"³", "¾", "3", "⅗"})),
                new Pair("4", CollectionsKt.listOf(new String[]{"⁴", "⅘", "4"})),
                new Pair("5", CollectionsKt.listOf(new String[]{"⁵", "⅝", "5", "⅚"})),
                new Pair("6", CollectionsKt.listOf(new String[]{"⁶", "⅙", "6"})),
                new Pair("7", CollectionsKt.listOf(new String[]{"⁷", "⅐", "7"})),
                new Pair("8", CollectionsKt.listOf(new String[]{"⁸", "⅛", "8"})),
                new Pair("9", CollectionsKt.listOf(new String[]{"⁹", "⅑", "9"})),
                new Pair("0", CollectionsKt.listOf(new String[]{"⁰", "∅", "0"}))
        };
        // mapCapacity sizes the table so 29 entries fit without a rehash under the default load
        // factor.
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>(MapsKt.mapCapacity(29));
        // The count is fixed at 29 to match the array: a pair added without raising it is skipped,
        // and a pair removed without lowering it throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 29; i++) {
            Pair pair = pairs[i];
            map.put((String) pair.getFirst(), (List<String>) pair.getSecond());
        }
        alternatesByOutput = map;
    }
}
