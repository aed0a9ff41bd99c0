package com.brirara

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An account made on the backend for a test. */
data class Account(val name: String, val email: String, val password: String, val token: String)

/** Base of the app's tests: the stand-in backend runs in-process and the app's API setting points at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend: BackendServer by lazy {
            BackendServer.start(0).also { System.setProperty("brirara.api.url", it.baseUrl()) }
        }
        private val http = OkHttpClient()
        private var accounts = 0
    }

    @Before
    fun startBackend() {
        backend
    }

    val app: BriraRaApp get() = RuntimeEnvironment.getApplication() as BriraRaApp

    /**
     * Runs the main thread's tasks one at a time until [done] holds, while the app's requests run in
     * the background.
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (!looper.isIdle) {
                looper.runOneTask()
            } else {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(10)
            }
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitForToast(text: String) = waitFor("toast \"$text\"") { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    /** Calls the backend directly, as a test's own setup. */
    fun call(path: String, body: Map<String, Any?>? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + "api/" + path)
        if (body != null) request.post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
        if (token != null) request.header("Authorization", "Bearer $token")
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A new account on the backend, registered through its e-mail code. */
    fun newAccount(): Account {
        val n = ++accounts
        val email = "user$n@example.com"
        val otp = call("send-otp.php", mapOf("email" to email, "purpose" to "registration"))["otp"].asString
        val verified = call("verify-otp.php", mapOf("email" to email, "otp" to otp, "purpose" to "registration"))
        val registered = call(
            "register.php",
            mapOf(
                "username" to "user$n", "password" to "secret1", "email" to email,
                "verification_token" to verified["data"].asJsonObject["verification_token"].asString,
            ),
        )
        return Account("user$n", email, "secret1", registered["token"].asString)
    }

    /** Saves the account's session as the app's login does. */
    fun signIn(account: Account = newAccount()): Account {
        app.prefs.sharedPreferences.edit()
            .putString("auth_token", account.token).putString("username", account.name).commit()
        return account
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    fun Activity.click(id: Int) = check(findViewById<View>(id)!!.performClick())

    fun Activity.nextScreen(): String? = shadowOf(this).nextStartedActivity?.component?.className
}
