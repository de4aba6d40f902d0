/*
 * Contract a bottom-navigation host implements: toggle bar visibility, select tabs, refresh or
 * reset.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.annotation.IdRes

interface NavigationView {
    fun setBottomNavigationVisible(show: Boolean)
    fun selectTab(@IdRes bottomNavigationTabId: Int)
    fun refreshNavigation()
    fun resetNavigation()
}
