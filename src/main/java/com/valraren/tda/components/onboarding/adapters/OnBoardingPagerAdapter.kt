/*
 * Shows a replaceable list of page fragments in a ViewPager2, keying each page by its fragment's
 * hash code so the state adapter can match pages after setFragments swaps the list.
 */
package com.valraren.tda.components.onboarding.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }

    fun setFragments(pages: List<Fragment>) {
        fragments.clear()
        fragments.addAll(pages)
        // Refreshes every page, since no per-item difference is computed.
        notifyDataSetChanged()
    }

}
