/*
 * Drives the keyboard's AI features through KeyboardCase: the bubble reveals the chips, a chip
 * sends text from the bound field, and the result panel offers replace, insert, copy or dismiss.
 * Status messages double as links, opening the app or the plans screen as a new task. The
 * companion mapping from request errors to a message and a target tab is checked on its own at the
 * end. Tests that need a signed-in user call signIn before opening the keyboard, and the rest run
 * signed out.
 */
package com.brirara.ime

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ai.PanelTab
import com.brirara.Account
import com.brirara.MainActivity
import com.brirara.PlansActivity
import com.brirara.R
import com.brirara.SettingsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class KeyboardAiTest : KeyboardCase() {

    private val status get() = label(R.id.ai_status)

    /**
     * The chips sit behind the bubble, so each chip tap first opens it.
     */
    private fun chip(id: Int) {
        click(R.id.btn_ai_bubble)
        click(id)
    }

    private fun awaitResult(): String {
        waitFor("the result panel") { shown(R.id.ai_panel) }
        return label(R.id.ai_panel_text)
    }

    /**
     * Waits because the status only settles after the request returns.
     */
    private fun awaitStatus(id: Int) = waitFor("the status \"${ime.getString(id)}\"") { status == ime.getString(id) }

    /** The screen the keyboard opened, as a new task. */
    private fun opened(): String? {
        val intent = shadowOf(ime).nextStartedActivity
        // The keyboard is a service, not an activity, so any screen it opens needs a new task.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return intent.component?.className
    }

    @Test
    fun bubbleOpensTheChipsAndCloseClosesThem() {
        openKeyboard()
        click(R.id.btn_ai_bubble)
        assertTrue(shown(R.id.ai_chips))
        assertFalse(shown(R.id.ai_suggest_row))
        click(R.id.btn_ai_close)
        assertFalse(shown(R.id.ai_chips))
        assertTrue(shown(R.id.ai_suggest_row))
    }

    @Test
    fun signedOutAChipAsksToLogInAndOpensTheApp() {
        openKeyboard()
        write("hello")
        chip(R.id.btn_ai_grammar)
        assertEquals(ime.getString(R.string.ai_login_required), status)
        // Without a session no request is made: the chips close and the status asks the user to
        // log in.
        assertFalse(shown(R.id.ai_chips))
        click(R.id.ai_status)
        assertEquals(MainActivity::class.java.name, opened())
    }

    @Test
    fun grammarTakesTheWholeFieldAndReplacePutsTheResultInItsPlace() {
        signIn()
        openKeyboard()
        write("i think so")
        chip(R.id.btn_ai_grammar)
        assertEquals(ime.getString(R.string.ai_running), status)
        assertEquals("I think so.", awaitResult())
        // Once the result shows, the status line is hidden.
        assertFalse(shown(R.id.ai_status))
        assertTrue(shown(R.id.btn_replace))
        click(R.id.btn_replace)
        assertEquals("I think so.", text)
        assertFalse(shown(R.id.ai_panel))
    }

    @Test
    fun rewriteTakesTheSelectionAndReplacePutsTheResultThere() {
        signIn()
        openKeyboard()
        write("ok, make it fast then")
        // Indices 4 to 16 select "make it fast" in "ok, make it fast then", so only that span is
        // sent and then replaced.
        input.setSelection(4, 16)
        chip(R.id.btn_ai_rewrite)
        assertEquals("Create it quick.", awaitResult())
        click(R.id.btn_replace)
        assertEquals("ok, Create it quick. then", text)
    }

    @Test
    fun replyIsInsertedAtTheCursor() {
        signIn()
        openKeyboard()
        write("Thanks for the pizza! Bye")
        // Offset 22 is just before "Bye", after "pizza! ".
        input.setSelection(22)
        chip(R.id.btn_ai_reply)
        assertEquals("You're welcome! Glad I could help with pizza.", awaitResult())
        // A reply offers no Replace button, only Insert.
        assertFalse(shown(R.id.btn_replace))
        click(R.id.btn_insert)
        // Insert adds the reply at the cursor without adding a space, so it runs straight into
        // "Bye".
        assertEquals("Thanks for the pizza! You're welcome! Glad I could help with pizza.Bye", text)
        assertFalse(shown(R.id.ai_panel))
    }

    @Test
    fun aResultForAFieldLeftDuringTheRequestIsDropped() {
        signIn()
        openKeyboard()
        write("i think so")
        chip(R.id.btn_ai_grammar)
        // Binding a different field while the request is in flight models the user moving on; the
        // late result must not reach it.
        input = EditText(input.context).apply { setText("other field") }
        startInput()
        waitFor("the request") { !ime.aiRunning }
        assertFalse(shown(R.id.ai_panel))
        assertEquals("other field", text)
    }

    @Test
    fun toneBarOffersSixTonesAndCopyAndDismissLeaveTheField() {
        signIn()
        openKeyboard()
        write("see you soon")
        chip(R.id.btn_ai_tone)
        val bar = view<LinearLayout>(R.id.ai_tone_bar)
        assertTrue(bar.visibility == View.VISIBLE)
        val labels = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("formal", "casual", "friendly", "professional", "polite", "excited", "✕"), labels)
        // Child 1 is "casual", and picking it hides the bar and starts the request.
        assertTrue(bar.getChildAt(1).performClick())
        assertEquals(View.GONE, bar.visibility)
        assertEquals("Hey, see you soon :)", awaitResult())

        click(R.id.btn_copy)
        val clip = ime.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // Copy puts the result on the clipboard and leaves the field as typed.
        assertEquals("Hey, see you soon :)", clip.getItemAt(0).text.toString())
        click(R.id.btn_dismiss)
        assertFalse(shown(R.id.ai_panel))
        assertEquals("see you soon", text)
    }

    @Test
    fun anEmptyFieldHasNothingToProcess() {
        signIn()
        openKeyboard()
        chip(R.id.btn_ai_rewrite)
        assertEquals(ime.getString(R.string.no_text_to_process), status)
    }

    @Test
    fun pastTheDailyLimitTheStatusLinksToPlans() {
        // A daily limit of 0 makes the first request go over it; the property is cleared in
        // finally so later tests get the normal limit.
        System.setProperty("backend.free_daily_limit", "0")
        try {
            signIn()
            openKeyboard()
            write("hello there")
            chip(R.id.btn_ai_grammar)
            awaitStatus(R.string.ai_limit_reached)
            click(R.id.ai_status)
            assertEquals(PlansActivity::class.java.name, opened())
        } finally {
            System.clearProperty("backend.free_daily_limit")
        }
    }

    @Test
    fun aRejectedSessionLinksToTheApp() {
        signIn(Account("ghost", "ghost@example.com", "x", "not-a-token"))
        openKeyboard()
        write("hello there")
        chip(R.id.btn_ai_reply)
        awaitStatus(R.string.ai_login_required)
        click(R.id.ai_status)
        assertEquals(MainActivity::class.java.name, opened())
    }

    @Test
    fun gearOpensSettings() {
        openKeyboard()
        click(R.id.btn_ai_bubble)
        click(R.id.btn_kb_settings)
        assertFalse(shown(R.id.ai_chips))
        assertEquals(SettingsActivity::class.java.name, opened())
    }

    // Rules

    @Test
    fun requestErrorsMapToTheirMessagesAndScreens() {
        openKeyboard()
        // Builds the exception a failed HTTP call raises, with a JSON body that defaults to an
        // empty object.
        fun http(code: Int, body: String = "{}") =
            HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))
        // 401 maps to the login message and the app tab, and 429 to the limit message and the
        // plans tab. Timeouts, including an IOException whose message reads as one, map to the
        // timeout message, and failures to resolve or connect map to the offline message, none of
        // them with a tab.
        val cases = listOf(
            http(401) to (R.string.ai_login_required to PanelTab.APP),
            http(429) to (R.string.ai_limit_reached to PanelTab.PLANS),
            SocketTimeoutException("timeout") to (R.string.ai_timeout to null),
            IOException("Read timed out") to (R.string.ai_timeout to null),
            UnknownHostException("Unable to resolve host \"example.com\"") to (R.string.ai_offline to null),
            ConnectException("Failed to connect to /127.0.0.1:9") to (R.string.ai_offline to null),
        )
        for ((error, expected) in cases) {
            assertEquals(ime.getString(expected.first) to expected.second, KeyboardService.toApiErrorState(ime, error))
        }
        // Other HTTP codes show the body's error field and link nowhere.
        assertEquals("Plan expired" to null, KeyboardService.toApiErrorState(ime, http(403, """{"error":"Plan expired"}""")))
        assertEquals("Busy" to null, KeyboardService.toApiErrorState(ime, http(503, """{"error":"Busy"}""")))
        // Any other IOException gets the general failure text followed by ": " and its message.
        assertEquals(ime.getString(R.string.ai_failed) + ": boom", KeyboardService.toApiErrorState(ime, IOException("boom")).first)
    }
}
