/*
 * Delegates every builder member to the wrapped builder and answers queries by scanning its tabs
 * list. mainTabId is read once at construction, so tabs added to the mutable list later never
 * change it.
 */
package com.valraren.tda.components.navigation.navigation.tab

class NavigationTabManagerImpl(private val builder: NavigationTabBuilder) : NavigationTabManager,
    NavigationTabBuilder by builder {

    // -1 when no tab is marked as the main tab
    override val mainTabId: Int = tabs.firstOrNull { it.isMainTab }?.bottomNavigationTabId ?: -1
    /**
     * The default is the search tab, not the main tab, which with NavigationTabBuilderImpl is
     * highlights.
     */
    override val defaultTab: NavigationTab get() = searchTab
    override val highlightsNavigationTab: NavigationTab get() = builder.highlightsTab
    override val tripsNavigationTab: NavigationTab get() = builder.tripsTab
    override val accountTab: NavigationTab get() = builder.account

    /**
     * Returns the first tab whose view ID matches, or null if none does. hasFragmentIdentifier is
     * false on an empty list.
     */
    override fun findTabById(tabId: Int): NavigationTab? = tabs.find { it.bottomNavigationTabId == tabId }

    override fun hasFragmentIdentifier(fragmentIdentifierId: Int) =
        tabs.any { it.mainScreenFragmentIdentifierId == fragmentIdentifierId }

    override fun filterTabs(predicate: (NavigationTab) -> Boolean) = tabs.filter(predicate)
}
