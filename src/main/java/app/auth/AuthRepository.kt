/*
 * Wraps the auth and subscription endpoints of ApiClient.api and mirrors their results into the
 * AppPreferences passed in. Each public suspend method catches exceptions and turns them into a
 * failure value, false or null, with errorMessage choosing the text. Successful login and register
 * store auth_token and call cacheUser, while refreshSession and loadSubscription refresh the
 * cached user fields for an existing session.
 */
package app.auth

import storage.AppPreferences
import com.brirara.api.ApiClient
import com.brirara.api.ApiErrors
import com.brirara.api.LoginRequest
import com.brirara.api.MySubscriptionData
import com.brirara.api.RegisterRequest
import com.brirara.api.ResetPasswordRequest
import com.brirara.api.SendOtpRequest
import com.brirara.api.UserData
import com.brirara.api.VerifyOtpRequest

class AuthRepository(private val session: AppPreferences) {

    /**
     * Server-provided error text comes first; otherwise the exception message is mapped, so a
     * message containing "Read timed out" becomes the timeout hint and an exception with no
     * message yields "Unexpected error".
     */
    private fun errorMessage(e: Exception): String {
        val parsed = ApiErrors.extractServerError(e)
        if (parsed != null) return parsed
        val msg = e.message ?: return "Unexpected error"
        return when {
            msg.contains("timeout", ignoreCase = true) || msg.contains("timed out", ignoreCase = true) ->
                "Connection timed out. Check your internet."
            msg.contains("Unable to resolve host", ignoreCase = true) -> "You appear to be offline."
            else -> msg
        }
    }

    /**
     * Without a stored login no request is made. An unsuccessful reply clears the session, but a
     * thrown exception, such as no network, leaves it intact and just returns false, so callers
     * cannot tell those two cases apart from the result alone.
     */
    suspend fun refreshSession(): Boolean {
        if (!session.isLoggedIn) return false
        return try {
            val response = ApiClient.api.getUser()
            if (response.isSuccess) {
                cacheUser(response.user, session.username)
                true
            } else {
                session.clear()
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    suspend fun loadSubscription(): MySubscriptionData? {
        return try {
            val response = ApiClient.api.getMySubscription()
            // takeIf yields null both when the reply is unsuccessful and when data is missing, so
            // nothing is cached in either case.
            response.data?.takeIf { response.isSuccess }?.also { data ->
                cacheUser(data.user, session.username)
                // Written after cacheUser, so these subscription values overwrite the
                // bonus_remaining and plan_end_date that the user object may have just stored.
                data.bonus?.remaining?.let { session.sharedPreferences.edit().putInt("bonus_remaining", it).apply() }
                data.currentPlan?.endDate?.let { session.sharedPreferences.edit().putString("plan_end_date", it).apply() }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the username is always written; each other key is updated just when the server sent
     * that field, so null fields keep their earlier stored values.
     */
    private fun cacheUser(user: UserData?, username: String) {
        val prefs = session.sharedPreferences
        // The server's username wins over the one entered locally
        prefs.edit().putString("username", user?.username ?: username).apply()
        user?.displayName?.let { prefs.edit().putString("display_name", it).apply() }
        user?.planName?.let { prefs.edit().putString("plan_name", it).apply() }
        user?.dailyLimit?.let { prefs.edit().putInt("daily_limit", it).apply() }
        user?.requestsToday?.let { prefs.edit().putInt("requests_today", it).apply() }
        user?.bonusRequestsRemaining?.let { prefs.edit().putInt("bonus_remaining", it).apply() }
        user?.subscriptionEndDate?.let { prefs.edit().putString("plan_end_date", it).apply() }
    }

    suspend fun login(username: String, password: String): AuthResult {
        return try {
            val response = ApiClient.api.login(LoginRequest(username, password))
            val payload = response.data
            // Token and user may come at the top level or inside the payload
            val token = response.token ?: payload?.token
            val user = response.user ?: payload?.user
            // Both the success flag and a non-empty token are required; a success reply without
            // any token still fails with the server error or "Login failed".
            if (response.isSuccess && !token.isNullOrEmpty()) {
                session.sharedPreferences.edit().putString("auth_token", token).apply()
                cacheUser(user, username)
                AuthSuccess(user)
            } else {
                AuthFailure(response.error ?: "Login failed")
            }
        } catch (e: Exception) {
            AuthFailure(errorMessage(e))
        }
    }

    suspend fun register(username: String, email: String, password: String, verificationToken: String): AuthResult {
        return try {
            // RegisterRequest takes the password before the email, unlike this method's
            // parameters, and also sends the stored language.
            val response = ApiClient.api.register(
                RegisterRequest(username, password, email, verificationToken, session.language())
            )
            val payload = response.data
            val token = response.token ?: payload?.token
            val user = response.user ?: payload?.user
            if (response.isSuccess && !token.isNullOrEmpty()) {
                session.sharedPreferences.edit().putString("auth_token", token).apply()
                cacheUser(user, username)
                AuthSuccess(user)
            } else {
                AuthFailure(response.error ?: "Registration failed")
            }
        } catch (e: Exception) {
            AuthFailure(errorMessage(e))
        }
    }

    suspend fun sendOtp(email: String, purpose: String): OtpResult {
        return try {
            val response = ApiClient.api.sendOtp(SendOtpRequest(email, purpose))
            if (response.isSuccess) {
                // The OTP from the reply, if any, is passed on as devCode.
                OtpSent(devCode = response.otp, warning = response.warning)
            } else {
                OtpFailure(response.error ?: "Could not send OTP")
            }
        } catch (e: Exception) {
            OtpFailure(errorMessage(e))
        }
    }

    /**
     * The second value is the verification token on success and an error message on failure, so
     * callers must check the first value before using it.
     */
    suspend fun verifyOtp(email: String, otp: String, purpose: String): Pair<Boolean, String?> {
        return try {
            val response = ApiClient.api.verifyOtp(VerifyOtpRequest(email, otp, purpose))
            // Here the payload's verificationToken is preferred over the top-level token, the
            // reverse of the order used by login and register.
            val token = response.data?.verificationToken ?: response.token
            if (response.isSuccess && !token.isNullOrEmpty()) {
                true to token
            } else {
                false to (response.error ?: "OTP verification failed")
            }
        } catch (e: Exception) {
            false to errorMessage(e)
        }
    }

    suspend fun resetPassword(email: String, verificationToken: String, newPassword: String): AuthResult {
        return try {
            // The new password fills both of the last two request fields; success stores no token
            // and returns no user.
            val response = ApiClient.api.resetPassword(
                ResetPasswordRequest(email, verificationToken, newPassword, newPassword)
            )
            if (response.isSuccess) {
                AuthSuccess(null)
            } else {
                AuthFailure(response.error ?: "Password reset failed")
            }
        } catch (e: Exception) {
            AuthFailure(errorMessage(e))
        }
    }
}
