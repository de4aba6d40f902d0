package com.valraren.authentication.model

/**
 * Login providers of the accounts that conflict with a login attempt.
 */
data class ConflictingAccountsDetails(
    private val loginProviders: List<String>? = null
) {

    /**
     * Matched ignoring case against the SocialLoginProvider names, so any other provider string
     * counts as an email-password login.
     */
    private fun isSocialLoginProvider(loginProvider: String): Boolean =
        SocialLoginProvider.values().any { loginProvider.equals(it.providerName, ignoreCase = true) }

    /**
     * Indicates if any of the login providers is not a social one, i.e. there is an
     * email-password login.
     */
    fun hasEmailPasswordLogin(): Boolean = loginProviders?.any { !isSocialLoginProvider(it) } ?: false

    /**
     * Gets the social providers among the login providers, capitalized.
     * NOTE: if [loginProviders] is null, this method returns null.
     */
    fun socialProviders(): List<String>? {
        // A null provider list gives null. An empty list gives an empty list.
        return loginProviders
            ?.filter { isSocialLoginProvider(it) }
            ?.map { it.capitalize() }
    }

    /**
     * Indicates if there are no login providers.
     */
    fun isEmpty(): Boolean = loginProviders.isNullOrEmpty()
}
