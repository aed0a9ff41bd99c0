package app.auth

import com.brirara.api.UserData

/** Outcome of a sign-in, registration or password reset. */
sealed class AuthResult

data class AuthSuccess(val user: UserData?) : AuthResult()

data class AuthFailure(val reason: String) : AuthResult()

/** Outcome of asking the server for an e-mail code. */
sealed class OtpResult

/** [devCode] is the code itself when the server could not mail it. */
data class OtpSent(val devCode: String?, val warning: String?) : OtpResult()

data class OtpFailure(val reason: String) : OtpResult()
