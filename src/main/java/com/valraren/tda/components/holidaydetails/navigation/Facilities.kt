/*
 * Navigation action asking the handler to launch package booking for packageId.
 */
package com.valraren.tda.components.holidaydetails.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

class Facilities(val packageId: String): BaseNavigationAction()
