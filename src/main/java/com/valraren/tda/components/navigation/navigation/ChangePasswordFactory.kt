/*
 * Singleton function object returning a fresh ChangePasswordFragment from newInstance each time it
 * is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.ChangePasswordFragment

object ChangePasswordFactory : () -> Fragment {
    override operator fun invoke(): Fragment = ChangePasswordFragment.newInstance()
}
