/*
 * Turns a throwable into a user-facing title and message. The AuthError is pulled out of the
 * throwable, and the branches are checked in order, so the first match wins. A null throwable, or
 * one with no recognised auth error, falls through to the general text. A login-identifier
 * conflict builds its text from the details of the conflicting accounts, filling in social
 * provider names when needed.
 */
package com.valraren.tda.components.auth.presenters

import androidx.annotation.StringRes
import androidx.core.util.Pair
import com.valraren.authentication.model.error.AuthError
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.getAuthError
import com.valraren.tda.core.resources.StringProvider

class CustomerAccountErrorConverter(private val stringProvider: StringProvider) {

    /**
     * Some variants are matched by type with is, while EmailNotVerified and IpBlocked are matched
     * by equality. For example, a ConnectionError resolves to the offline title and subtitle.
     */
    fun describeError(throwable: Throwable?): UserFriendlyErrorDescription {
        val authError = throwable?.getAuthError()
        return when {
            // Pending verification and an unverified email share the same text.
            authError is AuthError.PendingVerification || authError == AuthError.EmailNotVerified ->
                createDescription(
                    title = R.string.customer_account_error_pending_verification_title,
                    message = R.string.customer_account_error_pending_verification_subtitle
                )
            authError is AuthError.UniqueIdentifierExists ->
                createDescription(
                    title = R.string.customer_account_error_identifier_exist_title,
                    message = R.string.customer_account_error_identifier_exist_subtitle
                )
            authError is AuthError.InvalidLoginCredentials ->
                createDescription(
                    title = R.string.customer_account_error_invalid_login_title,
                    message = R.string.customer_account_error_invalid_login_subtitle
                )
            // A temporary lock and an IP block show the same locked-account text.
            authError is AuthError.AccountTemporarilyLocked || authError == AuthError.IpBlocked ->
                createDescription(
                    title = R.string.customer_account_error_account_locked_title,
                    message = R.string.customer_account_error_account_locked_subtitle
                )
            authError is AuthError.ConnectionError ->
                createDescription(
                    title = R.string.customer_account_offline_error_title,
                    message = R.string.customer_account_offline_error_subtitle
                )
            authError is AuthError.LoginIdentifierExists ->
                loginIdentifierExistsDescription(authError)
            else ->
                createDescription(
                    title = R.string.customer_account_error_general_title,
                    message = R.string.customer_account_error_general_subtitle
                )
        }
    }

    /**
     * There are three outcomes. No conflicting account details give the plain linking text.
     * Details that include an email/password login give that variant. Otherwise, the social
     * variant replaces [login_provider] in both strings with the provider names joined by ", ";
     * for example, two providers become "A, B".
     */
    private fun loginIdentifierExistsDescription(authError: AuthError.LoginIdentifierExists): UserFriendlyErrorDescription {
        // The pair is built before the branch even though only the social case uses it. A null
        // provider list fills the placeholder with an empty string.
        val providerPair = Pair("\\[login_provider\\]", authError.conflictingAccountsDetails.socialProviders()?.joinToString().orEmpty())
        val (title, description) = if (authError.conflictingAccountsDetails.isEmpty()) {
            stringProvider.getString(R.string.customer_account_error_account_linking_title) to
                stringProvider.getString(R.string.customer_account_error_account_linking_subtitle)
        } else if (authError.conflictingAccountsDetails.hasEmailPasswordLogin()) {
            stringProvider.getString(R.string.customer_account_error_acclinking_tui_title) to
                stringProvider.getString(R.string.customer_account_error_acclinking_tui_subtitle)
        } else {
            stringProvider.getStringWithPairs(R.string.customer_account_error_acclinking_social_title, providerPair) to
                stringProvider.getStringWithPairs(R.string.customer_account_error_acclinking_social_subtitle, providerPair)
        }
        return UserFriendlyErrorDescription(title, description)
    }

    /**
     * Both resources are read as plain strings with no placeholder substitution.
     */
    private fun createDescription(@StringRes title: Int, @StringRes message: Int) =
        UserFriendlyErrorDescription(stringProvider.getString(title), stringProvider.getString(message))
}
