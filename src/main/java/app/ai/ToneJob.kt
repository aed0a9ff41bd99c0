package app.ai

import com.brirara.ime.KeyboardService
import functions.AiJob

/** The job a tone chip runs: rewrites the captured text in the chosen tone. */
class ToneJob(private val service: KeyboardService) : AiJob {
    override fun invoke(tone: Any?): Any? {
        service.runAi("tone", ToneRewriter(tone as String))
        return Unit
    }
}
