/*
 * Adds lookups by tab ID or fragment identifier, filtering, and accessors for default, main and
 * named tabs.
 */
package com.valraren.tda.components.navigation.navigation.tab

interface NavigationTabManager : NavigationTabBuilder {
    fun findTabById(tabId: Int): NavigationTab?
    fun hasFragmentIdentifier(fragmentIdentifierId: Int): Boolean
    fun filterTabs(predicate: (NavigationTab) -> Boolean): List<NavigationTab>
    val defaultTab: NavigationTab
    val mainTabId: Int
    val highlightsNavigationTab: NavigationTab
    val tripsNavigationTab: NavigationTab
    val accountTab: NavigationTab
}
