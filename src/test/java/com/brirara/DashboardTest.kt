package com.brirara

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DashboardTest : AppTest() {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun dashboardShowsTheCachedAccountAndOpensEachScreen() {
        signIn()
        app.prefs.sharedPreferences.edit().putString("display_name", "Asha").putString("plan_name", "Pro")
            .putInt("requests_today", 25).putInt("daily_limit", 20).putInt("bonus_remaining", 7)
            .putString("plan_end_date", "2030-01-31").commit()
        val main = start(MainActivity::class.java)

        assertEquals("Welcome, Asha", main.text(R.id.tv_welcome))
        assertEquals("Current plan: Pro", main.text(R.id.tv_plan))
        assertEquals("Today: 25 of 20 requests used", main.text(R.id.tv_usage))
        val bar = main.findViewById<ProgressBar>(R.id.progress_usage)!!
        assertEquals(20, bar.max)
        assertEquals(20, bar.progress)
        assertEquals("Bonus requests: 7", main.text(R.id.tv_bonus))
        assertEquals("Expires on 2030-01-31", main.text(R.id.tv_expiry))

        val screens = mapOf(
            R.id.btn_plans to PlansActivity::class.java, R.id.btn_history to HistoryActivity::class.java,
            R.id.btn_purchases to MyPurchasesActivity::class.java, R.id.btn_settings to SettingsActivity::class.java,
            R.id.btn_test_keyboard to KeyboardTestActivity::class.java,
        )
        for ((button, screen) in screens) {
            main.click(button)
            assertEquals(screen.name, main.nextScreen())
        }
        main.click(R.id.btn_enable_kb)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun dashboardHidesEmptyBonusAndExpiryLines() {
        signIn()
        val main = start(MainActivity::class.java)
        assertEquals("Welcome, " + app.prefs.username, main.text(R.id.tv_welcome))
        assertEquals("Current plan: Free", main.text(R.id.tv_plan))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_bonus)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_expiry)!!.visibility)
    }

    private fun openFeature(button: Int): AlertDialog {
        val main = start(MainActivity::class.java)
        main.click(button)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    private fun AlertDialog.run(input: String, tone: String? = null): TextView {
        findViewById<EditText>(R.id.et_input)!!.setText(input)
        if (tone != null) findViewById<EditText>(R.id.et_tone)!!.setText(tone)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val output = findViewById<TextView>(R.id.tv_output)!!
        waitFor("the result") { output.visibility == View.VISIBLE }
        return output
    }

    @Test
    fun featureDialogShowsTheServersTextAndStaysOpen() {
        signIn()
        val dialog = openFeature(R.id.btn_feature_grammar)
        assertEquals("Fix grammar", dialog.findViewById<TextView>(R.id.tv_feature_title)!!.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.et_tone)!!.visibility)
        val output = dialog.run("  i   think this is   good")
        assertEquals("I think this is good.", output.text.toString())
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progress)!!.visibility)
    }

    @Test
    fun featureDialogSendsEachFeatureToItsEndpoint() {
        val account = signIn()
        assertEquals("We need to begin the large project shortly.",
            openFeature(R.id.btn_feature_rewrite).run("we need to start the big project soon").text.toString())
        assertTrue(openFeature(R.id.btn_feature_reply).run("Can we meet tomorrow?").text.startsWith("Good question about"))
        val tone = openFeature(R.id.btn_feature_tone)
        assertEquals(View.VISIBLE, tone.findViewById<View>(R.id.et_tone)!!.visibility)
        assertEquals("Hi there! See you soon. Hope you're doing well!", tone.run("see you soon", "friendly").text.toString())
        openFeature(R.id.btn_feature_tone).run("see you soon", " ")

        val history = call("user-history.php?page=1", token = account.token)["data"].asJsonArray
        assertEquals(listOf("tone", "tone", "reply", "rewrite"), history.map { it.asJsonObject["feature"].asString })
        assertEquals("formal", history[0].asJsonObject["tone"].asString)
    }

    @Test
    fun featureDialogRefusesEmptyInputAndIgnoresASecondTap() {
        val account = signIn()
        val dialog = openFeature(R.id.btn_feature_grammar)
        val input = dialog.findViewById<EditText>(R.id.et_input)!!
        input.setText("   ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Enter text", input.error.toString())

        input.setText("one request")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val output = dialog.findViewById<TextView>(R.id.tv_output)!!
        waitFor("the result") { output.visibility == View.VISIBLE }
        assertEquals(1, call("user-history.php?page=1", token = account.token)["data"].asJsonArray.size())
    }

    @Test
    fun featureDialogShowsShortTextsForTheLimitAndASignedOutUser() {
        signIn()
        System.setProperty("backend.free_daily_limit", "0")
        try {
            assertEquals("Daily limit reached", openFeature(R.id.btn_feature_grammar).run("hello").text.toString())
        } finally {
            System.clearProperty("backend.free_daily_limit")
        }
        val dialog = openFeature(R.id.btn_feature_grammar)
        app.prefs.sharedPreferences.edit().putString("auth_token", "expired").commit()
        assertEquals("Please log in first", dialog.run("hello").text.toString())
    }

    @Test
    fun historyListsThePastRequests() {
        val account = signIn()
        call("rewrite.php", mapOf("text" to "we start soon", "language" to "en"), account.token)
        call("generate.php", mapOf("text" to "hello world", "language" to "en"), account.token)
        val history = start(HistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_history)!!
        waitFor("the rows") { list.childCount == 2 }

        val newest = list.getChildAt(0)
        assertEquals("Grammar", newest.findViewById<TextView>(R.id.tv_feature)!!.text.toString())
        assertEquals("hello world", newest.findViewById<TextView>(R.id.tv_input)!!.text.toString())
        assertEquals("Hello world.", newest.findViewById<TextView>(R.id.tv_output)!!.text.toString())
        assertTrue(newest.findViewById<TextView>(R.id.tv_date)!!.text.isNotEmpty())
        assertEquals("Rewrite", list.getChildAt(1).findViewById<TextView>(R.id.tv_feature)!!.text.toString())
    }

    @Test
    fun historyWithNoRequestsSaysSo() {
        signIn()
        start(HistoryActivity::class.java)
        waitForToast("No history yet")
    }
}
