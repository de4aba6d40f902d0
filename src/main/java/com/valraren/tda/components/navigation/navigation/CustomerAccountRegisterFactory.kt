/*
 * Singleton function typed to DialogFragment that constructs a new CustomerAccountRegisterFragment
 * directly on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountRegisterFragment

object CustomerAccountRegisterFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = CustomerAccountRegisterFragment()
}
