/*
 * Reports the pager's current page to the fragment as a tab selection when posted and run.
 */
package com.valraren.tda.components.bookholiday.fragments

import androidx.viewpager2.widget.ViewPager2

internal class PagerScrollRunnable(
    private val pager: ViewPager2,
    private val fragment: BookHolidayTabFragment
) : Runnable {
    override fun run() = fragment.selectTab(pager.currentItem)
}
