package app.ai

import com.brirara.ime.KeyboardService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the dictionary off the main thread and updates suggestions when ready. */
suspend fun loadDictionaryTask(service: KeyboardService) {
    val raw = withContext(Dispatchers.IO) {
        DictionaryLoader(service).load()
    }
    // This runs after withContext returns, on the caller's dispatcher, so updateSuggestions sees
    // the new index.
    service.suggestionIndex = raw
    KeyboardService.logDebug("dictionary loaded: ${raw.words.size} words")
    service.updateSuggestions()
}
