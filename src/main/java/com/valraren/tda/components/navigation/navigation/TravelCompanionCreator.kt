/*
 * Produces a travel companion fragment through its newInstance factory each time the lambda is
 * invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.travelcompanion.fragments.TravelCompanionFragment

internal object TravelCompanionCreator : () -> Fragment {
    override fun invoke(): Fragment = TravelCompanionFragment.newInstance()
}
