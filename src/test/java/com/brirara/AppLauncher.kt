package com.brirara

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthFailure
import app.auth.AuthRepository
import com.brirara.ime.GboardKeyboardView
import com.brirara.ime.KeyboardService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, its host, against the backend at brirara.api.url: the manifest's
 * launcher activity, the screen named by -Dscreen=, or the keyboard's input view (-Dscreen=keyboard).
 * Prints the texts on screen and saves a picture of it under target/. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppLauncher {
    private val screens = mapOf(
        "login" to LoginActivity::class.java, "main" to MainActivity::class.java,
        "forgot" to ForgotPasswordActivity::class.java, "plans" to PlansActivity::class.java,
        "purchases" to MyPurchasesActivity::class.java, "history" to HistoryActivity::class.java,
        "settings" to SettingsActivity::class.java, "keyboard-test" to KeyboardTestActivity::class.java,
        "webview" to WebViewActivity::class.java,
    )

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication() as BriraRaApp
        System.getProperty("signin")?.split(":", limit = 2)?.let { (user, password) ->
            val result = runBlocking { AuthRepository(app.prefs).login(user, password) }
            if (result is AuthFailure) println("Sign-in failed: ${result.reason}")
        }
        val name = System.getProperty("screen") ?: "launcher"
        val root: View = if (name == "keyboard") {
            val service = Robolectric.buildService(KeyboardService::class.java).create().get()
            service.onCreateInputView().also { settle() }
        } else {
            val intent = screens[name]?.let { Intent(app, it) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity = open(intent)
            settle()
            // A screen that hands over at once (the login screen of a signed-in user) shows the next one.
            shadowOf(activity).nextStartedActivity?.takeIf { activity.isFinishing }?.let { next ->
                activity = open(next)
                settle()
            }
            println("Screen: ${activity.javaClass.simpleName}")
            activity.window.decorView
        }
        printTexts(root)
        save(root, File("target/screen-$name.png"))
    }

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the screen's requests to the backend finish and their results reach the views. */
    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println(view.text) else if (!view.hint.isNullOrBlank()) println("[${view.hint}]")
            is GboardKeyboardView -> view.rows.forEach { row -> println(row.joinToString(" ") { it.label }) }
            is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun save(view: View, file: File) {
        val metrics = view.resources.displayMetrics
        if (view.width == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST),
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
