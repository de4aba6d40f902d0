package com.valraren.tda.components.auth.viewmodels.reset.password

import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.tda.core.locale.LocaleConfig

internal class CustomerAccountResetPasswordParamsBuilder(private val appLocaleConfig: LocaleConfig) {

    fun build(email: String) = ResetPasswordParams(
        email = email.requireNotBlank("email").trim(),
        lang = appLocaleConfig.locale.language
    )

    private fun String.requireNotBlank(fieldName: String): String {
        require(isNotBlank()) { "$fieldName must not be empty or blank" }
        return this
    }

}
