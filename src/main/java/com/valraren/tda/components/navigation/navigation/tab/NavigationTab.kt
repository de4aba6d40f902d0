/*
 * Pairs a bottom-bar tab view ID with the string resource naming its root screen.
 */
package com.valraren.tda.components.navigation.navigation.tab

import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class NavigationTab(
    @IdRes val bottomNavigationTabId: Int,
    @StringRes val mainScreenFragmentIdentifierId: Int,
    val isMainTab: Boolean = false,
)
