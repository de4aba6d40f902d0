/*
 * Keeps one app-wide carousel selection index, where -1 means none.
 */
package com.valraren.tda.compkit.ui.carousel.modules

object CarouselModule {

    var selectedIndex: Int = -1

    fun reset() {
        selectedIndex = -1
    }
}
