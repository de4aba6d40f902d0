/*
 * Turns a user-entered email into ResetPasswordParams, taking the language code from the app
 * locale.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.tda.core.locale.LocaleConfig

class CustomerAccountResetPasswordParamsBuilder(private val appLocaleConfig: LocaleConfig) {

    /**
     * Blank input throws IllegalArgumentException before any trimming is done, and valid input is
     * trimmed, so " x " becomes "x".
     */
    fun build(email: String) = ResetPasswordParams(
        userEmail = email.requireNotBlank("email").trim(),
        langCode = appLocaleConfig.locale.language
    )

    private fun String.requireNotBlank(fieldName: String): String {
        require(isNotBlank()) { "$fieldName must not be empty or blank" }
        return this
    }

}
