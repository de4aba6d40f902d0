package com.valraren.tda.compkit.ui.validation

/**
 * A form view that can check its input and show or clear its validation error.
 * Views name the show/clear steps differently; markValid and markInvalid run whichever a view overrides.
 */
interface Validatable {

    fun isValid(): Boolean

    fun markValid() {
        clearError()
        clearErrors()
        hideError()
        clearValidation()
        clearValidationError()
    }

    fun markInvalid() {
        showError()
        showErrors()
        resetValidation()
        showValidationError()
    }

    fun clearError() {}
    fun clearErrors() {}
    fun hideError() {}
    fun clearValidation() {}
    fun clearValidationError() {}
    fun showError() {}
    fun showErrors() {}
    fun resetValidation() {}
    fun showValidationError() {}
}
