package app.ai

import com.brirara.ime.KeyboardService

/** The job a tone chip runs: rewrites the captured text in the chosen tone. */
class ToneJob(private val service: KeyboardService) : (Any?) -> Any? {
    override fun invoke(tone: Any?): Any? {
        service.runAi("tone", ToneRewriter(tone as String))
        return Unit
    }
}
