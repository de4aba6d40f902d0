/*
 * Builds the four bottom-bar tabs, marks highlights as the main tab and picks the search tab's
 * label by market.
 */
package com.valraren.tda.components.navigation.navigation.tab

import com.valraren.tda.R
import com.valraren.tda.core.utils.MarketResolver

class NavigationTabBuilderImpl(marketResolver: MarketResolver) : NavigationTabBuilder {

    override val highlightsTab = NavigationTab(
        R.id.tabHighlights,
        R.string.module_config_name_home,
        isMainTab = true
    )

    /**
     * The label is chosen once, at construction: isDeMt() true gives
     * module_config_name_bookholiday, otherwise module_config_name_book_holiday_tab.
     */
    override val searchTab = NavigationTab(
        R.id.tabSearch,
        if (marketResolver.isDeMt()) R.string.module_config_name_bookholiday
        else R.string.module_config_name_book_holiday_tab
    )

    override val tripsTab = NavigationTab(R.id.tabTrips, R.string.module_config_name_trips_tab_root)

    private val accountTab =
        NavigationTab(R.id.tabAccount, R.string.module_config_name_preferences)
    override val account: NavigationTab
        get() = accountTab

    /**
     * Keep this after the tab properties, because initializers run in declaration order and an
     * earlier list would hold nulls. Order is search, highlights, trips, account.
     */
    override val tabs: MutableList<NavigationTab> = mutableListOf(
        searchTab,
        highlightsTab,
        tripsTab,
        account
    )
}
