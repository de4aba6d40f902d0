/*
 * Closed set of four tab kinds as singleton objects, for exhaustive when checks.
 */
package com.valraren.tda.components.navigation.navigation.tab

sealed class NavigationTabType {
    object HIGHLIGHTS : NavigationTabType()
    object SEARCH : NavigationTabType()
    object TRIPS : NavigationTabType()
    object ACCOUNT : NavigationTabType()
}
