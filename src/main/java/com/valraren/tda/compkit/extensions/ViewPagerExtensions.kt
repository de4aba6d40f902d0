package com.valraren.tda.compkit.extensions

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Attaches Adapter to ViewPager only once, it does nothing we did it already,
 * once we detach Adapter it can be attached once again
 * Should be used instead of simple [ViewPager2.setAdapter]
 */
fun ViewPager2.attachAdapterAndLayout(
    tabsAdapter: FragmentStateAdapter?,
    addTabLayoutMediator: () -> Unit
) {
    // Does nothing when an adapter is already attached or the new one is null or empty, so the
    // mediator is added at most once per attach.
    if (adapter == null && tabsAdapter?.itemCount.orZero() > 0) {
        adapter = tabsAdapter
        addTabLayoutMediator()
    }
}

fun ViewPager2.initViewPager(
    tabsPagerAdapter: FragmentStateAdapter?,
    addTabLayoutMediator: () -> Unit
) {
    // Swiping is disabled and the pager does not save its own state, so the page changes only
    // through code.
    isUserInputEnabled = false
    isSaveEnabled = false
    attachAdapterAndLayout(tabsPagerAdapter, addTabLayoutMediator)
}
