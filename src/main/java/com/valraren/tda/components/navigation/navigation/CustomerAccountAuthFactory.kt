/*
 * Singleton function typed to DialogFragment that constructs a new CustomerAccountAuthFragment
 * directly on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountAuthFragment

object CustomerAccountAuthFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = CustomerAccountAuthFragment()
}
