/*
 * Returns a new GuidesFragment, built by its no-argument constructor, on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.guides.fragments.GuidesFragment

object GuidesFragmentFactory : () -> Fragment {
    override operator fun invoke(): Fragment = GuidesFragment()
}
