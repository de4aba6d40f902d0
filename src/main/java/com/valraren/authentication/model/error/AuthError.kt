/*
 * Turns a Gigya SDK error into one of a closed set of AuthError cases. The from function builds a
 * code-to-error table for the given error and reads the error codes nested in the validationErrors
 * array of its JSON data. It picks the first nested code the table knows, else falls back to the
 * top-level errorCode. Codes absent from the table become Unknown.
 */
package com.valraren.authentication.model.error

import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.ConflictingAccountsDetails
import org.json.JSONException
import org.json.JSONObject

sealed class AuthError {
    object Unknown : AuthError()
    object Cancelled : AuthError()
    data class PendingVerification(val email: String, val regToken: String) : AuthError()
    object OldPasswordEqualNewPassword : AuthError()
    object UniqueIdentifierExists : AuthError()
    object MissingParameterRequired : AuthError()
    object EmailNotVerified : AuthError()
    object InvalidLoginCredentials : AuthError()
    object IpBlocked : AuthError()
    object AccountTemporarilyLocked : AuthError()
    object ConnectionError : AuthError()

    /**
     * [conflictingAccountsDetails] holds the login providers of the accounts that conflict
     * with the login attempt.
     */
    data class LoginIdentifierExists(val conflictingAccountsDetails: ConflictingAccountsDetails) : AuthError()

    companion object {

        /**
         * Error code corresponding to the user cancelling the operation
         */
        private const val USER_CANCELLED_OPERATION_ERROR_CODE = 200001

        /**
         * Error code that may be found in the internal validationErrors of a [GigyaError]
         */
        private const val VALIDATION_ERROR_SOCIAL_UNVERIFIED_EMAIL_ALREADY_USED = 403120

        /**
         * A new table is built on each call because two entries depend on the error itself: 206002
         * carries an email and token parsed from its data, and 403043 wraps the conflicting
         * accounts' providers, which may be null.
         */
        private fun errorsWeNeedToHandle(error: GigyaError, conflictingAccounts: ConflictingAccounts?): Map<Int, AuthError> {
            return (
                mapOf(
                    USER_CANCELLED_OPERATION_ERROR_CODE to Cancelled,
                    206002 to pendingVerificationErrorFrom(error),
                    400002 to MissingParameterRequired,
                    400003 to UniqueIdentifierExists,
                    400006 to OldPasswordEqualNewPassword,
                    400028 to EmailNotVerified,
                    403042 to InvalidLoginCredentials,
                    403043 to LoginIdentifierExists(ConflictingAccountsDetails(conflictingAccounts?.loginProviders)),
                    403051 to IpBlocked,
                    VALIDATION_ERROR_SOCIAL_UNVERIFIED_EMAIL_ALREADY_USED to AccountTemporarilyLocked,
                    400 to ConnectionError
                )
            )
        }

        private fun getErrorCodesOfInternalValidationErrors(error: GigyaError): List<Int> {
            // Returns an empty list when the data is not JSON or has no validationErrors array, so
            // the lookup uses only the top-level code.
            return getErrorJsonFrom(error)?.optJSONArray("validationErrors")?.let { validationErrors ->
                (0 until validationErrors.length()).map {
                    // Entries that are not objects or lack errorCode yield -1, which is never a
                    // table key, so find skips them.
                    validationErrors.optJSONObject(it)?.optInt("errorCode", -1) ?: -1
                }
            } ?: emptyList()
        }

        private fun getErrorJsonFrom(error: GigyaError) = try {
            JSONObject(error.data)
        } catch (ex: JSONException) {
            /* Can't be parsed as JSON. Return null */
            null
        }

        private fun pendingVerificationErrorFrom(error: GigyaError): PendingVerification {
            // A missing JSON object, profile or field gives an empty string rather than null.
            return getErrorJsonFrom(error).let { errorJson ->
                PendingVerification(
                    email = errorJson?.optJSONObject("profile")?.optString("email") ?: "",
                    regToken = errorJson?.optString("regToken") ?: ""
                )
            }
        }

        /**
         * Lets Java call AuthError.from directly on the class.
         */
        @JvmStatic
        fun from(error: GigyaError, conflictingAccounts: ConflictingAccounts? = null): AuthError {
            val errorsWeNeedToHandle = errorsWeNeedToHandle(error, conflictingAccounts)
            // For example, errorCode 400009 with validationErrors holding 403120 gives
            // AccountTemporarilyLocked. With no known nested code, errorCode 403042 gives
            // InvalidLoginCredentials and 500001 gives Unknown.
            return getErrorCodesOfInternalValidationErrors(error)
                .find { errorsWeNeedToHandle.containsKey(it) }
                .let { errorsWeNeedToHandle[it ?: error.errorCode] ?: Unknown }
        }
    }
}
