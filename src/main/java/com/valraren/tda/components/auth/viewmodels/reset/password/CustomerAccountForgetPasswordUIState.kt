/*
 * Lists the states the reset-password screen can show; only PasswordResetError carries data, a
 * user-facing error description from the error converter.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription

sealed class CustomerAccountForgetPasswordUIState {
    object Loading : CustomerAccountForgetPasswordUIState()
    object ValidEmail : CustomerAccountForgetPasswordUIState()
    object InvalidEmail : CustomerAccountForgetPasswordUIState()
    object PasswordResetEmailSent : CustomerAccountForgetPasswordUIState()
    data class PasswordResetError(val errorDescription: UserFriendlyErrorDescription) :
        CustomerAccountForgetPasswordUIState()
}
