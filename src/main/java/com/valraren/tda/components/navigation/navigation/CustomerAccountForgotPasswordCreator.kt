/*
 * Creates a new forgot password dialog fragment on each invoke, matching the lambda type
 * ModalFragment expects.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.auth.fragments.reset.password.CustomerAccountForgotPasswordFragment

internal object CustomerAccountForgotPasswordCreator : () -> DialogFragment {
    override fun invoke() = CustomerAccountForgotPasswordFragment()
}
