package app.ai;

import java.util.LinkedHashMap;
import java.util.List;

/** Long-press alternates for each key output. */
public abstract class AlternateKeys {
    public static final LinkedHashMap<String, List<String>> alternatesByOutput;

    static {
        // Lists are in display order; for digits the plain digit sits mid-list, so the initial
        // selection comes from indexOf(output), e.g. "1" starts at index 2 and "," at 15.
        e4.b_2[] pairs = new e4.b_2[]{
                new e4.b_2(",", t3.m_2.P(new String[]{"&", "%", "+", "\"", "-", ":", "'", "@", ";", "/", "(", ")", "#", "!", "?", ","})),
                new e4.b_2(".", t3.m_2.P(new String[]{"…", ".", ",", "?", "!", ":", ";", "'", "\"", "-", "(", ")"})),
                new e4.b_2("?", t3.m_2.P(new String[]{"?", "!", "¿", "‽"})),
                new e4.b_2("!", t3.m_2.P(new String[]{"!", "?", "¡"})),
                new e4.b_2("'", t3.m_2.P(new String[]{"'", "\"", "`", "´"})),
                new e4.b_2("\"", t3.m_2.P(new String[]{"\"", "'", "“", "”"})),
                new e4.b_2("-", t3.m_2.P(new String[]{"-", "_", "–", "—", "•"})),
                new e4.b_2("@", t3.m_2.P(new String[]{"@", "©", "®", "™"})),
                new e4.b_2("#", t3.m_2.P(new String[]{"#", "№"})),
                new e4.b_2("/", t3.m_2.P(new String[]{"/", "\\", "÷"})),
                new e4.b_2(":", t3.m_2.P(new String[]{":", ";", "…"})),
                new e4.b_2(";", t3.m_2.P(new String[]{";", ":"})),
                new e4.b_2("(", t3.m_2.P(new String[]{"(", "[", "{"})),
                new e4.b_2(")", t3.m_2.P(new String[]{")", "]", "}"})),
                new e4.b_2("=", t3.m_2.P(new String[]{"=", "≠", "≈", "≤", "≥"})),
                new e4.b_2("*", t3.m_2.P(new String[]{"*", "×", "•", "★"})),
                new e4.b_2("&", t3.m_2.P(new String[]{"&", "§"})),
                new e4.b_2("$", t3.m_2.P(new String[]{"$", "₹", "€", "£", "¥"})),
                new e4.b_2("%", t3.m_2.P(new String[]{"%", "‰"})),
                new e4.b_2("1", t3.m_2.P(new String[]{"¹", "½", "1", "⅓", "¼"})),
                new e4.b_2("2", t3.m_2.P(new String[]{"²", "⅔", "2", "⅖"})),
                new e4.b_2("3", t3.m_2.P(new String[]{"³", "¾", "3", "⅗"})),
                new e4.b_2("4", t3.m_2.P(new String[]{"⁴", "⅘", "4"})),
                new e4.b_2("5", t3.m_2.P(new String[]{"⁵", "⅝", "5", "⅚"})),
                new e4.b_2("6", t3.m_2.P(new String[]{"⁶", "⅙", "6"})),
                new e4.b_2("7", t3.m_2.P(new String[]{"⁷", "⅐", "7"})),
                new e4.b_2("8", t3.m_2.P(new String[]{"⁸", "⅛", "8"})),
                new e4.b_2("9", t3.m_2.P(new String[]{"⁹", "⅑", "9"})),
                new e4.b_2("0", t3.m_2.P(new String[]{"⁰", "∅", "0"}))
        };
        // Sized for the same 29 entries the loop copies.
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>(h4.a_2.c1(29));
        // The bound 29 must equal the number of pairs; extra pairs would be silently dropped, and
        // fewer would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 29; i++) {
            e4.b_2 pair = pairs[i];
            // put overwrites on a repeated key, so every output key above must stay distinct.
            map.put((String) pair.a, (List<String>) pair.b);
        }
        alternatesByOutput = map;
    }
}
