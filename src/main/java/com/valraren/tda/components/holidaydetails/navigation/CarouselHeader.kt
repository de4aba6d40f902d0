/*
 * Navigation action holding image strings; this package's handler has no dedicated branch for it.
 */
package com.valraren.tda.components.holidaydetails.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

class CarouselHeader(
    requestCode: Int = 1432,
    position: Int,
    val images: List<String>
) : BaseNavigationAction()
