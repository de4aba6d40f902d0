/*
 * Holds a deep link and a nullable tab name, and on each invocation builds a new
 * BookHolidayTabFragment, passing the tab name as its promoCode argument.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment

class BookHolidayTabFactory(private val deepLink: String,
                            private val tabName: String?
                            ) :  () -> Fragment {
    // The second parameter keeps its default value
    override fun invoke(): Fragment = BookHolidayTabFragment.newInstance(deepLink, promoCode = tabName)
}
