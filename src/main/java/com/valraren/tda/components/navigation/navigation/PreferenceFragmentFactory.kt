/*
 * Singleton function object returning a fresh PreferenceFragment from newInstance each time it is
 * invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.preferences.fragments.PreferenceFragment

object PreferenceFragmentFactory : () -> Fragment {
    override operator fun invoke(): Fragment = PreferenceFragment.newInstance()
}
