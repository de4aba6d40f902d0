/*
 * Returns a new BookingListFragment, built by its no-argument constructor, on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.BookingListFragment

object BookingListFragmentFactory : () -> Fragment {
    override operator fun invoke(): Fragment = BookingListFragment()
}
