/*
 * Pager adapter that serves a fixed set of fragments by position, looking each one up through its
 * tab title. setTabs replaces titles and fragments together and then tells the pager that the data
 * changed.
 */
package com.valraren.tda.components.devoptions.styleguide

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentViewPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    val titles = mutableListOf<String>()
    private val fragmentsByTitle = hashMapOf<String, Fragment>()

    /**
     * Titles act as keys, so if two tabs share a title, both positions return the fragment given
     * last for that title.
     */
    override fun createFragment(position: Int): Fragment =
        checkNotNull(fragmentsByTitle[titles[position]]) {
            "no item for given position in FragmentViewPagerAdapter"
        }

    override fun getItemCount(): Int = titles.size

    fun setTabs(tabs: List<Pair<Fragment, String>>) {
        titles.clear()
        fragmentsByTitle.clear()
        tabs.forEach { (fragment, title) ->
            titles.add(title)
            fragmentsByTitle[title] = fragment
        }
        notifyDataSetChanged()
    }

}
