package app.ai;

import com.brirara.ime.KeyboardService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** Loads the word list and the prediction map from assets. */
public final class DictionaryLoader extends k4.h_2 implements p4.p_2 {
    public final KeyboardService service;

    public DictionaryLoader(KeyboardService service, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    public DictionaryLoader(KeyboardService service) {
        this(service, null);
    }

    /** Reads and parses both files on the calling thread. */
    public final PredictionIndex load() {
        return (PredictionIndex) this.j(e4.g_2.a);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        return ((DictionaryLoader) this.h((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).j(e4.g_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation h(Object value, kotlin.coroutines.Continuation completion) {
        return new DictionaryLoader(service, completion);
    }

    @Override
    public final Object j(Object result) {
        t3.m_2.k0(result);
        KeyboardService context = this.service;
        h4.a_2.v(context, "context");
        List words = h4.a_2.o1(context, "words_en.txt");
        Iterable predictions = h4.a_2.o1(context, "predictions_en.txt");
        LinkedHashMap entries = new LinkedHashMap();

        // Each line is "word=next1,next2,..."; blank lines and lines starting with '#' are skipped
        Iterator lines = predictions.iterator();
        while (lines.hasNext()) {
            String rawLine = (String) lines.next();
            String line = w4.h_2.F2(rawLine).toString();
            // Comment lines are skipped before any '=' is looked for, so "#a=b" never becomes an
            // entry.
            if (line.length() != 0 && !w4.h_2.C2(line, "#")) {
                int separator = w4.h_2.n2(line, '=', 0, false, 6);
                // A separator at position 0 would leave an empty key, so such lines are skipped.
                if (separator > 0) {
                    String keyPart = line.substring(0, separator);
                    h4.a_2.u(keyPart, "substring(...)");
                    String trimmedKey = w4.h_2.F2(keyPart).toString();
                    // Locale.ROOT lowercasing matches the normalization PredictionIndex applies to
                    // words, so keys compare independent of device locale.
                    String key = trimmedKey.toLowerCase(Locale.ROOT);
                    h4.a_2.u(key, "toLowerCase(...)");
                    // Everything after the separator is value text, including any further '='
                    // characters.
                    String valuePart = line.substring(separator + 1);
                    h4.a_2.u(valuePart, "substring(...)");
                    ArrayList values = new ArrayList();
                    Iterator parts = w4.h_2.z2(valuePart, new char[]{','}).iterator();

                    while (parts.hasNext()) {
                        String value = w4.h_2.F2((String) parts.next()).toString().toLowerCase(Locale.ROOT);
                        h4.a_2.u(value, "toLowerCase(...)");
                        values.add(value);
                    }
                    ArrayList nonEmpty = new ArrayList();

                    // Empty values are dropped; e.g. "the= cat,,dog" keeps only cat and dog.
                    for (Object element : values) {
                        String candidate = (String) element;
                        if (candidate.length() > 0) {
                            nonEmpty.add(element);
                        }
                    }

                    // A key with no remaining values is not stored; a later line with the same key
                    // replaces the earlier values but keeps the first insertion position.
                    if (key.length() > 0 && !nonEmpty.isEmpty()) {
                        entries.put(key, nonEmpty);
                    }
                }
            }
        }
        // Words are passed as read; PredictionIndex does their normalization.
        return new PredictionIndex(words, entries);
    }
}
