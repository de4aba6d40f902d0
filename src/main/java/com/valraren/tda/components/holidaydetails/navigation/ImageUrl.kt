/*
 * Navigation action whose url the handler passes to buildIab and launchIab.
 */
package com.valraren.tda.components.holidaydetails.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

class ImageUrl(val url: String): BaseNavigationAction()
