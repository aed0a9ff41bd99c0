/*
 * Reads two English asset files, the raw word list and a next-word file, and packs them into a
 * PredictionIndex. It is a Kotlin suspend-lambda body: load runs the parse synchronously on the
 * calling thread, while invoke and create let a coroutine builder start a fresh copy bound to a
 * continuation. Either way invokeSuspend does all the work in one pass and returns the index.
 */
package app.ai;

import com.brirara.ime.KeyboardService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/** Loads the word list and the prediction map from assets. */
public final class DictionaryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardService service;

    public DictionaryLoader(KeyboardService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    public DictionaryLoader(KeyboardService service) {
        this(service, null);
    }

    /** Reads and parses both files on the calling thread. */
    public final PredictionIndex load() {
        // Passes Unit as the resume value, which throwOnFailure accepts, so the parse runs
        // straight through and its result is cast back.
        return (PredictionIndex) this.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DictionaryLoader) this.create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DictionaryLoader(service, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in by a coroutine is rethrown here before any file is read.
        ResultKt.throwOnFailure(result);
        // Words stay raw here; PredictionIndex trims, lowercases and de-duplicates them.
        List words = AssetLines.read(service, "words_en.txt");
        Iterable predictions = AssetLines.read(service, "predictions_en.txt");
        LinkedHashMap entries = new LinkedHashMap();

        // Each line is "word=next1,next2,..."; blank lines and lines starting with '#' are skipped
        Iterator lines = predictions.iterator();
        while (lines.hasNext()) {
            String rawLine = (String) lines.next();
            String line = StringsKt.trim(rawLine).toString();
            if (line.length() != 0 && !line.startsWith("#")) {
                int separator = line.indexOf('=');
                // A separator at index 0 means an empty key, so lines such as "=a,b" are dropped
                // along with lines that have no '='.
                if (separator > 0) {
                    String keyPart = line.substring(0, separator);
                    String trimmedKey = StringsKt.trim(keyPart).toString();
                    String key = trimmedKey.toLowerCase(Locale.ROOT);
                    String valuePart = line.substring(separator + 1);
                    ArrayList values = new ArrayList();
                    Iterator parts = StringsKt.split(valuePart, new char[]{','}, false, 0).iterator();

                    while (parts.hasNext()) {
                        String value = StringsKt.trim((String) parts.next()).toString().toLowerCase(Locale.ROOT);
                        values.add(value);
                    }
                    ArrayList nonEmpty = new ArrayList();

                    for (Object element : values) {
                        String candidate = (String) element;
                        if (candidate.length() > 0) {
                            nonEmpty.add(element);
                        }
                    }

                    // Example: "Good = Morning, ,NIGHT" gives key "good" with ["morning",
                    // "night"]; "go=" has no values and is skipped. A repeated key replaces the
                    // earlier list but keeps its first position.
                    if (key.length() > 0 && !nonEmpty.isEmpty()) {
                        entries.put(key, nonEmpty);
                    }
                }
            }
        }
        return new PredictionIndex(words, entries);
    }
}
