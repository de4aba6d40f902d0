/*
 * Singleton function object returning a fresh BookHolidayFragment from newInstance each time it is
 * invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.bookholiday.fragments.BookHolidayFragment

object BookHolidayFactory : () -> Fragment {
    override operator fun invoke(): Fragment = BookHolidayFragment.newInstance()
}
