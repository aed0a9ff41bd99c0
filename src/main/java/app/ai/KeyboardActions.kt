/*
 * Dispatches one keyboard toolbar or AI action, chosen by an integer id, when the object is
 * invoked as a function. Id 1 yields a KeyFeedback object as the result. Every other id runs a
 * side effect through the service and yields Unit. The AI ids pass a label and an AiTextFetcher to
 * service.runAi. The tone id builds a chip bar once, stores a ToneJob as the service's pending AI
 * job and swaps which AI views are shown.
 */
package app.ai

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.screens.MultiActionClickListener
import theme.ThemeFactory
import com.brirara.R
import com.brirara.ime.KeyboardService

/** Toolbar and AI actions of the keyboard, selected by [actionId]. */
class KeyboardActions(
    private val service: KeyboardService,
    private val actionId: Int,
) : () -> Any {
    /**
     * The return type is Any because the branches differ: id 1 returns the KeyFeedback it
     * constructs, while every other id returns the Unit of runAction.
     */
    override fun invoke(): Any = when (actionId) {
        1 -> KeyFeedback(service)
        else -> runAction()
    }

    private fun runAction() {
        // Id 0 opens the app panel tab, and ids 2, 3 and 4 have their own branches. Any other id,
        // including negative ones, falls through to the reply action.
        when (actionId) {
            0 -> {
                service.openScreen(PanelTab.APP)
            }
            2 -> {
                KeyboardService.logDebug("onGrammar tapped")
                service.runAi("grammar", AiTextFetcher(0))
            }
            3 -> service.runAi("rewrite", AiTextFetcher(2))
            4 -> {
                KeyboardService.logDebug("onTone tapped, isAiRunning=${service.aiRunning}")
                // Tapping tone while an AI request runs does nothing: no job is stored and the bar
                // keeps its current state.
                if (service.aiRunning) return
                val job = ToneJob(service)
                // Without a tone bar view, the ToneJob created above is dropped and no view
                // changes.
                val bar = service.aiToneBar ?: return
                // The bar is filled only on first use, and later taps reuse the existing title and
                // chip views. Changes to toneOptions after that first build are therefore not
                // shown.
                if (bar.childCount == 0) {
                    // All sizes below are dp values scaled by display density. At density 2.0 a
                    // chip is 38 × 2 = 76 px tall and has 6 px side margins.
                    val dp = service.resources.displayMetrics.density
                    val theme = ThemeFactory.createTheme(
                        service,
                        ThemeFactory.loadThemePreference(service, service.prefs),
                    )
                    bar.addView(TextView(service).apply {
                        text = service.getString(R.string.tone_title)
                        setTextColor(theme.textColor)
                        textSize = 13f
                        setPadding(
                            (4 * dp).toInt(),
                            0,
                            0,
                            (2 * dp).toInt(),
                        )
                    })
                    // Tone options are laid out three per row
                    service.toneOptions.chunked(3).forEach { row ->
                        bar.addView(
                            LinearLayout(service).apply {
                                orientation = LinearLayout.HORIZONTAL
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                row.forEach { item ->
                                    addView(
                                        TextView(service).apply {
                                            // Only the shown label is capitalised, so "formal"
                                            // displays as "Formal", while the click listener
                                            // receives the original item string.
                                            text = item.replaceFirstChar { it.uppercase() }
                                            gravity = Gravity.CENTER
                                            setTextColor(theme.chipTextColor)
                                            textSize = 13f
                                            background = ContextCompat.getDrawable(
                                                service,
                                                R.drawable.bg_ai_chip,
                                            )
                                            // Width 0 with weight 1 splits each row evenly. With
                                            // seven options, chunked(3) gives rows of 3, 3 and 1,
                                            // and the lone chip in the last row stretches across
                                            // the whole row.
                                            layoutParams = LinearLayout.LayoutParams(
                                                0,
                                                (38 * dp).toInt(),
                                                1f,
                                            ).apply {
                                                marginStart = (3 * dp).toInt()
                                                marginEnd = (3 * dp).toInt()
                                                topMargin =
                                                    (4 * dp).toInt()
                                            }
                                            isClickable = true
                                            setOnClickListener(
                                                MultiActionClickListener(
                                                    service,
                                                    2,
                                                    item,
                                                ),
                                            )
                                        },
                                    )
                                }
                            },
                        )
                    }
                }
                // The job is only stored as pending here, not started, and it is set before the
                // bar is shown.
                service.pendingAiJob = job
                service.aiChips?.visibility = View.GONE
                service.aiBubble?.visibility = View.VISIBLE
                // The theme is reapplied only when the bar goes from hidden to visible, so
                // repeated taps while it is showing skip that work.
                if (bar.visibility != View.VISIBLE) {
                    bar.visibility = View.VISIBLE
                    service.applyTheme()
                }
            }
            else -> service.runAi("reply", AiTextFetcher(1))
        }
    }
}
