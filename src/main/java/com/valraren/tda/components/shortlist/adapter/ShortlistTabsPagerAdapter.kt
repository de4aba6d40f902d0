/*
 * Feeds shortlist tabs to a pager and creates a ShortlistFragment for each page, passing that
 * tab's shortlist type and the shared toolbar title given at construction.
 */
package com.valraren.tda.components.shortlist.adapter

import androidx.fragment.app.Fragment

import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment

class ShortlistTabsPagerAdapter(
    fragment: Fragment,
    private val toolbarTitle: String
) : TabsPagerAdapter(fragment) {
    fun addTabs(tabs: List<ShortlistTabModel>) {
        // Each model is wrapped before being handed to the base adapter, which getShortlistTypeAt
        // relies on when it reads tabs back.
        tabs.forEach { addTab(ShortlistTabDataWithIcon(it)) }
    }

    override fun createFragment(position: Int): ShortlistFragment = ShortlistFragment
        .create(shortlistType = getShortlistTypeAt(position), toolbarTitle = toolbarTitle)

    /**
     * The cast requires the tab at this position to be a ShortlistTabDataWithIcon; any other tab
     * type there throws ClassCastException.
     */
    private fun getShortlistTypeAt(position: Int): ShortlistType {
        return (tabs[position] as ShortlistTabDataWithIcon).shortlistTabModel.shortlistType
    }
}
