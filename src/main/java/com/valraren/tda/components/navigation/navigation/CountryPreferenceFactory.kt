/*
 * Singleton function object returning a fresh CountryPreferenceFragment from newInstance each time
 * it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.preferences.fragments.CountryPreferenceFragment

object CountryPreferenceFactory : () -> Fragment {
    override operator fun invoke(): Fragment = CountryPreferenceFragment.newInstance()
}
