/*
 * Turns the auth form's field view models into LoginParams or RegistrationParams for the
 * authentication library. Email and password are looked up by view id, while first and last name
 * are looked up by the field's fieldName. A field with no match or null text throws
 * IllegalStateException, so callers must pass the complete field list. Registration also carries
 * the spinner's value and the language of the injected locale config.
 */
package com.valraren.tda.components.auth.presenters

import androidx.annotation.IdRes

import com.valraren.authentication.model.params.LoginParams
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.tda.R
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.core.locale.LocaleConfig

class CustomerAccountParamsBuilder(private val appLocaleConfig: LocaleConfig) {

    fun createLoginParams(fields: List<AuthEditTextViewModel>): LoginParams {
        // The email is trimmed of surrounding whitespace, but the password is passed as typed, so
        // its spaces stay part of it.
        val email = findFieldValueById(fields, R.id.text_field_username_or_email, "Email").trim()
        val password = findFieldValueById(fields, R.id.text_field_password, "Password")
        return LoginParams(email, password)
    }

    fun createRegistrationParams(
        fields: List<AuthEditTextViewModel>,
        salutation: AuthSpinnerViewModel?
    ): RegistrationParams {

        val email = findFieldValueById(fields, R.id.text_field_email, "Email").trim()
        val password = findFieldValueById(fields, R.id.text_field_password, "Password")
        // Names are matched by fieldName rather than by view id, so these strings must equal the
        // names the field list sets.
        val firstName = findFieldValueById(fields, "username")
        val lastName = findFieldValueById(fields, "surname")
        // The salutation is null when no spinner view model is given.
        val salutationValue = salutation?.value
        return RegistrationParams(
            email,
            password,
            firstName,
            lastName,
            salutationValue,
            appLocaleConfig.locale.language
        )
    }

    private fun findFieldValueById(
        loginFields: List<AuthEditTextViewModel>,
        @IdRes fieldId: Int,
        fieldName: String
    ): String {
        // The first field with a matching id wins, so duplicate ids resolve to the earliest one in
        // the list.
        return loginFields.firstOrNull { authEditTextViewModel ->
            authEditTextViewModel.id == fieldId
        }?.text?: throw IllegalStateException(
            "$fieldName is missing or empty, cannot proceed with login!"
        )
    }

    private fun findFieldValueById(
        fields: List<AuthEditTextViewModel>,
        name: String
    ) = fields.firstOrNull() { authEditTextViewModel ->
        authEditTextViewModel.fieldName == name
    }?.text ?: throw IllegalStateException(
        "$name is missing or empty, cannot proceed with login!"
    )
}
