package com.valraren.tda.compkit.events.activities

/**
 * Interface to communicate with the BottomNavigationView and update it
 */

interface UpdateBottomNavigationView {
    /**
     * Called with false when a booking is removed, which clears the badge.
     */
    fun updateBadge(showBadge: Boolean)
}
