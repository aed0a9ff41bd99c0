/*
 * Walks the sign-in screens against the backend: logging in, registering with an emailed code,
 * resetting a forgotten password, logging out and the start-up session check. Each test types into
 * fields and clicks buttons on a started activity, waits for network-driven outcomes with waitFor
 * or waitForToast, and then checks both the screen that was opened and the session kept in
 * app.prefs. Some outcomes are confirmed again by calling login.php directly.
 */
package com.brirara

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {

    @Test
    fun logInOpensTheDashboardWithTheTokenSaved() {
        val account = newAccount()
        val login = start(LoginActivity::class.java)
        login.type(R.id.et_username, account.name)
        login.type(R.id.et_password, account.password)
        login.click(R.id.btn_primary)

        // The activity finishes itself after a successful login, which signals that the response
        // was handled.
        waitFor("the dashboard") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.nextScreen())
        assertEquals(account.name, app.prefs.username)
        assertTrue(app.prefs.isLoggedIn)
    }

    @Test
    fun wrongPasswordShowsTheServerErrorAndKeepsTheForm() {
        val account = newAccount()
        val login = start(LoginActivity::class.java)
        // The email goes into the username field, which the login accepts as well as the name.
        login.type(R.id.et_username, account.email)
        login.type(R.id.et_password, "wrong-password")
        login.click(R.id.btn_primary)

        waitForToast("Invalid credentials")
        // After a failure the button is enabled again and the progress hidden, so the user can
        // retry at once.
        assertTrue(login.findViewById<View>(R.id.btn_primary)!!.isEnabled)
        assertEquals(View.GONE, login.findViewById<View>(R.id.progress)!!.visibility)
        assertTrue(!app.prefs.isLoggedIn && !login.isFinishing)
    }

    @Test
    fun registerWithAnEmailCode() {
        val login = start(LoginActivity::class.java)
        login.click(R.id.tv_switch)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.form_register)!!.visibility)
        login.type(R.id.et_reg_username, "newcomer")
        login.type(R.id.et_reg_email, "newcomer@example.com")
        login.type(R.id.et_reg_password, "pass1234")

        login.click(R.id.btn_secondary)
        // The six-digit code is expected to appear in the field after sending, so its length shows
        // the send has finished.
        waitFor("the code") { login.findViewById<EditText>(R.id.et_otp)!!.text.length == 6 }
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.form_otp)!!.visibility)
        login.click(R.id.btn_verify_otp)
        waitForToast("OTP verified")
        // With the code verified, the primary button now registers the account.
        login.click(R.id.btn_primary)

        waitFor("the dashboard") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.nextScreen())
        // Logging in by email with the chosen password proves the account exists on the server
        // under the new username.
        val user = call("login.php", mapOf("username" to "newcomer@example.com", "password" to "pass1234"))["user"].asJsonObject
        assertEquals("newcomer", user["username"].asString)
        assertEquals("newcomer", app.prefs.username)
    }

    @Test
    fun registrationRefusesABadEmailAndAnUnverifiedCode() {
        val login = start(LoginActivity::class.java)
        login.click(R.id.tv_switch)
        login.type(R.id.et_reg_email, "not-an-email")
        login.click(R.id.btn_secondary)
        // Local checks answer with a toast straight away, so no wait is needed before reading it.
        assertEquals("Enter a valid email", ShadowToast.getTextOfLatestToast())

        login.click(R.id.btn_primary)
        // Registering before any code has been verified is refused.
        assertEquals("Send OTP and verify first", ShadowToast.getTextOfLatestToast())

        login.type(R.id.et_reg_email, "late@example.com")
        login.click(R.id.btn_secondary)
        waitFor("the code form") { login.findViewById<View>(R.id.form_otp)!!.visibility == View.VISIBLE }
        login.type(R.id.et_otp, "000000")
        login.click(R.id.btn_verify_otp)
        waitForToast("Invalid or expired code")
        // A refused code leaves no verification token behind.
        assertNull(login.verificationToken)
    }

    @Test
    fun forgotPasswordSetsANewPassword() {
        val account = newAccount()
        val login = start(LoginActivity::class.java)
        login.type(R.id.et_username, account.email)
        // With the login form showing, the secondary button opens password reset and carries the
        // typed email along.
        login.click(R.id.btn_secondary)
        val intent = org.robolectric.Shadows.shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, intent.component!!.className)

        val reset = start(ForgotPasswordActivity::class.java, intent)
        assertEquals(account.email, reset.findViewById<EditText>(R.id.et_reset_email)!!.text.toString())
        reset.click(R.id.btn_send_reset_code)
        waitFor("step 2") { reset.stepOtp.visibility == View.VISIBLE }
        // Step 2 arrives with the six-digit code already in its field.
        assertEquals(6, reset.findViewById<EditText>(R.id.et_reset_otp)!!.text.length)
        reset.click(R.id.btn_verify_reset_otp)
        waitFor("step 3") { reset.stepPassword.visibility == View.VISIBLE }
        reset.type(R.id.et_new_password, "brand-new")
        reset.type(R.id.et_confirm_password, "brand-new")
        reset.click(R.id.btn_reset_password)
        waitFor("step 4") { reset.stepDone.visibility == View.VISIBLE }

        // Afterwards the old password fails and the new one works.
        val old = call("login.php", mapOf("username" to account.name, "password" to account.password))
        assertEquals("Invalid credentials", old["error"].asString)
        assertTrue(call("login.php", mapOf("username" to account.name, "password" to "brand-new"))["success"].asBoolean)
    }

    @Test
    fun forgotPasswordChecksTheCodeAndThePasswords() {
        val account = newAccount()
        val reset = start(ForgotPasswordActivity::class.java)
        val status = reset.findViewById<TextView>(R.id.tv_reset_status)!!
        reset.type(R.id.et_reset_email, "nobody")
        reset.click(R.id.btn_send_reset_code)
        // "nobody" is not an address, so it is refused before any request is sent.
        assertEquals("Enter the e-mail address you registered with.", status.text.toString())

        reset.type(R.id.et_reset_email, account.email)
        reset.click(R.id.btn_send_reset_code)
        waitFor("step 2") { reset.stepOtp.visibility == View.VISIBLE }
        reset.type(R.id.et_reset_otp, "123")
        reset.click(R.id.btn_verify_reset_otp)
        // Codes shorter than six digits are refused locally.
        assertEquals("Enter the 6-digit code from the e-mail.", status.text.toString())
        val code = reset.findViewById<EditText>(R.id.et_reset_otp)!!
        // Whatever the field was prefilled with, a different six-digit code is typed, so the
        // attempt is sure to be wrong.
        reset.type(R.id.et_reset_otp, if (code.text.toString() == "111111") "222222" else "111111")
        reset.click(R.id.btn_verify_reset_otp)
        waitFor("the refusal") { status.text.toString() == "Invalid or expired code" }
        // A rejected code keeps the user on the code step.
        assertEquals(View.VISIBLE, reset.stepOtp.visibility)

        // Sending again puts a fresh code into the field, so verifying straight away now succeeds.
        reset.click(R.id.btn_send_reset_code)
        waitFor("a new code") { status.text.startsWith("E-mail delivery") }
        reset.click(R.id.btn_verify_reset_otp)
        waitFor("step 3") { reset.stepPassword.visibility == View.VISIBLE }
        reset.type(R.id.et_new_password, "short")
        reset.click(R.id.btn_reset_password)
        // "short" has five characters, one under the minimum of six.
        assertEquals("Password must be at least 6 characters.", status.text.toString())
        reset.type(R.id.et_new_password, "long-enough")
        reset.type(R.id.et_confirm_password, "different")
        reset.click(R.id.btn_reset_password)
        assertEquals("The two passwords do not match.", status.text.toString())
    }

    @Test
    fun logOutClearsTheSessionAndReturnsToLogin() {
        signIn()
        val main = start(MainActivity::class.java)
        main.click(R.id.tv_logout)
        // Logging out clears the session and closes the dashboard at once, with no server wait.
        assertTrue(!app.prefs.isLoggedIn && main.isFinishing)
        assertEquals(LoginActivity::class.java.name, main.nextScreen())
    }

    @Test
    fun startUpCheckRefreshesTheCachedUser() {
        val account = signIn()
        // The pack is ordered but never paid, and one generation is used, so usage moves to 1
        // while the plan stays Free.
        call("buy-addon.php", mapOf("addon_pack_id" to 1), account.token)
        call("generate.php", mapOf("text" to "hello there", "language" to "en"), account.token)
        val main = start(MainActivity::class.java)
        // The start-up check is expected to copy the refreshed usage of 1 into the cached
        // preferences, and the dashboard then shows it against the Free limit of 20.
        waitFor("the refreshed usage") { app.prefs.sharedPreferences.getInt("requests_today", 0) == 1 }
        waitFor("the dashboard text") {
            main.findViewById<TextView>(R.id.tv_usage)!!.text.toString() == "Today: 1 of 20 requests used"
        }
        assertEquals("Current plan: Free", main.findViewById<TextView>(R.id.tv_plan)!!.text.toString())
    }

    @Test
    fun aSessionTheServerRejectsSendsTheUserToLogin() {
        // A token the backend rejects makes the dashboard sign out and return to login.
        signIn(Account("ghost", "ghost@example.com", "x", "not-a-token"))
        val main = start(MainActivity::class.java)
        waitFor("the login screen") { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, main.nextScreen())
        assertTrue(!app.prefs.isLoggedIn)
    }
}
