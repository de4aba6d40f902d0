/*
 * Singleton function object returning a fresh ChangeEmailFragment from newInstance each time it is
 * invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.ChangeEmailFragment

object ChangeEmailFactory : () -> Fragment {
    override operator fun invoke(): Fragment = ChangeEmailFragment.newInstance()
}
