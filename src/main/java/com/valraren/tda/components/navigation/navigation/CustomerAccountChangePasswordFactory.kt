/*
 * Singleton function object returning a fresh CustomerAccountChangePasswordFragment from its
 * newInstance factory each time it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.CustomerAccountChangePasswordFragment

object CustomerAccountChangePasswordFactory : () -> Fragment {
    override operator fun invoke(): Fragment = CustomerAccountChangePasswordFragment.newInstance()
}
