/*
 * Singleton function object returning a fresh StyleGuideFragment from newInstance each time it is
 * invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment

object StyleGuideFactory : () -> Fragment {
    override operator fun invoke(): Fragment = StyleGuideFragment.newInstance()
}
