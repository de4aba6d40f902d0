/*
 * Singleton function object returning a fresh IfeLandingPageFragment from newInstance each time it
 * is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.preferences.fragments.IfeLandingPageFragment

object IfeLandingPageFactory : () -> Fragment {
    override operator fun invoke(): Fragment = IfeLandingPageFragment.newInstance()
}
