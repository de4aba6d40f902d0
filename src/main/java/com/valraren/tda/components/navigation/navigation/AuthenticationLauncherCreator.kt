/*
 * Returns a new authentication launcher fragment on each invoke, matching the fragment initializer
 * lambda type.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment

internal object AuthenticationLauncherCreator : () -> Fragment {
    override fun invoke() = AuthenticationLauncherFragment()
}
