/*
 * Navigation action the handler turns into launchPackageDetails for packageId.
 */
package com.valraren.tda.components.holidaydetails.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

class LocationAndMap(val packageId: String) : BaseNavigationAction()
