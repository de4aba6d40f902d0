/*
 * Singleton function typed to DialogFragment that constructs a new
 * CustomerAccountRecoverAccountFragment with its no-argument constructor on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.auth.fragments.reset.password.CustomerAccountRecoverAccountFragment

object CustomerAccountRecoverAccountFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = CustomerAccountRecoverAccountFragment()
}
