/*
 * Holds the normalized word list and the next-word map built by DictionaryLoader.
 */
package app.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** Word list and next-word prediction map used by the IME. */
public final class PredictionIndex {
    public final List<String> words;
    /**
     * Kept as the map passed in, whose keys and values the loader has already lowercased.
     */
    public final Map<String, List<String>> entries;
    public final int maxSuggestions = 3;

    public PredictionIndex(List<String> rawWords, LinkedHashMap<String, List<String>> entries) {
        this.entries = entries;
        // Each word is trimmed and lowercased with Locale.ROOT, which keeps the result independent
        // of the device locale.
        ArrayList<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawWords, 10));
        Iterator<String> it = rawWords.iterator();
        while (it.hasNext()) {
            normalized.add(StringsKt.trim(it.next()).toString().toLowerCase(Locale.ROOT));
        }
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String element : normalized) {
            if (element.length() > 0) {
                nonEmpty.add(element);
            }
        }
        // The LinkedHashSet drops repeats while keeping first-seen order: [" Hello", "hello", "",
        // "World"] becomes ["hello", "world"].
        this.words = CollectionsKt.toList(new LinkedHashSet<>(nonEmpty));
    }
}
