@file:JvmName("AuthEditTextViewModelKt")

package com.valraren.tda.components.auth.viewmodels

/**
 * Passes when isEnabled is set, or when text is null or blank and blank input is allowed.
 */
fun AuthEditTextViewModel.validate(allowEmptyInput: Boolean): AuthEditTextViewModel {
    applyValidation(((text.isNullOrBlank() && allowEmptyInput) || isEnabled))
    return this
}
