package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's settings and cached session, one SharedPreferences file shared by the app and the keyboard. */
class AppPreferences private constructor(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("brirara_prefs", Context.MODE_PRIVATE)

    /** A saved, non-empty auth token means a signed-in user. */
    val isLoggedIn: Boolean
        get() = !sharedPreferences.getString("auth_token", null).isNullOrEmpty()

    val username: String
        get() = sharedPreferences.getString("username", null) ?: ""

    /** Language for AI requests: en, hi or te. */
    fun language(): String = sharedPreferences.getString("language", null) ?: "en"

    fun vibrationStrength(): Int = sharedPreferences.getInt("vibrate_strength", 70)

    /** Signs out: drops the token and the cached account values; keyboard settings stay. */
    fun clear() {
        val editor = sharedPreferences.edit()
        SESSION_KEYS.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private val SESSION_KEYS = listOf(
            "auth_token", "username", "display_name", "plan_name", "daily_limit",
            "requests_today", "bonus_remaining", "plan_end_date",
        )

        /** A light wrapper: the framework keeps one SharedPreferences per name. */
        fun getInstance(context: Context): AppPreferences = AppPreferences(context)
    }
}
