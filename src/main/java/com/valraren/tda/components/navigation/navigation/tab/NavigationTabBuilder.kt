/*
 * Exposes the tab list and each named tab, so a manager can delegate here.
 */
package com.valraren.tda.components.navigation.navigation.tab

interface NavigationTabBuilder {
    val tabs: MutableList<NavigationTab>
    val highlightsTab: NavigationTab
    val tripsTab: NavigationTab
    val account: NavigationTab
    val searchTab: NavigationTab
}
