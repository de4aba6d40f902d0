/*
 * Supplies a function object that, on every call, returns a new AccountDetailsFragment built by
 * its newInstance factory.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.AccountDetailsFragment

object AccountDetailsFactory : () -> Fragment {
    override operator fun invoke(): Fragment = AccountDetailsFragment.newInstance()
}
