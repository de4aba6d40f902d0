/*
 * Singleton function object returning a fresh CountrySelectionFragment from newInstance each time
 * it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.oneapp.fragments.CountrySelectionFragment

object CountrySelectionFragmentFactory : () -> Fragment {
    override operator fun invoke(): Fragment = CountrySelectionFragment.newInstance()
}
