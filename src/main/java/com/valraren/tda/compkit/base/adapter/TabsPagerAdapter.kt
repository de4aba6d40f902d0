/*
 * Feeds tabs to a ViewPager2 through FragmentStateAdapter, using the fragment's child fragment
 * manager and lifecycle, with each tab's hashCode field as its stable item id. Tabs join the tabs
 * list through addTab, which ignores a tab whose hashCode is already present.
 */
package com.valraren.tda.compkit.base.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class TabsPagerAdapter(
    private val fragment: Fragment
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.lifecycle
) {
    open val tabs: ArrayList<TabDataWithIcon> = ArrayList()

    fun hasTabs(): Boolean = tabs.size > 0

    fun containsTab(tabDataWithTitle: List<TabDataWithIcon>, dataToAdd: TabDataWithIcon): Boolean =
        tabDataWithTitle.any { tab -> tab.hashCode == dataToAdd.hashCode }

    /**
     * Must agree with getItemId so the adapter can match saved fragments to current tabs.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { tab -> tab.hashCode.toLong() == itemId }

    override fun getItemCount(): Int = tabs.size

    /**
     * Throws for an out-of-range position, like getPageTitle, while getTab returns null instead.
     */
    override fun getItemId(position: Int): Long = tabs[position].hashCode.toLong()

    fun getPageTitle(position: Int): CharSequence = tabs[position].title

    fun addTab(data: TabDataWithIcon) {
        if (containsTab(tabs, data).not()) {
            tabs.add(data)
        }
    }

    fun getFragment(position: Int): Fragment? {
        // Looks the fragment up by the tag FragmentStateAdapter gives it ("f" + item id) and
        // returns null when nothing matches.
        return fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
    }

    fun getTab(position: Int) = tabs.getOrNull(position)
}
