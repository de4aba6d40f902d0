/*
 * Lets a tab-hosting fragment take raw deep-link data, possibly null.
 */
package com.valraren.tda.components.navigation.navigation

interface TabsFragment {
    fun handleDeepLinkData(intentDataString: String?)
}
