/*
 * Returns a freshly constructed highlights fragment on each invoke, for use as a fragment
 * initializer.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.highlights.fragments.HighlightsFragment

internal object HighlightsCreator : () -> Fragment {
    override fun invoke(): Fragment {
        return HighlightsFragment()
    }
}
