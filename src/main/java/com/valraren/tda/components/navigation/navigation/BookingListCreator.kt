/*
 * Builds the booking list fragment with the inverse of isPast, so isPast true yields
 * newInstance(false).
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.BookingListFragment

internal class BookingListCreator(private val isPast: Boolean) : () -> Fragment {
    override fun invoke(): Fragment = BookingListFragment.newInstance(!isPast)
}
