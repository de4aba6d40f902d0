package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment

object TripDashboardFactory : () -> Fragment {
    /**
     * Stateless singleton delegating to createFragment each time invoke is called.
     */
    override operator fun invoke(): Fragment = TripDashboardFragment.createFragment()
}
