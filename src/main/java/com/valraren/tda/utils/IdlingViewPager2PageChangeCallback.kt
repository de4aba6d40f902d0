/*
 * Forwards scroll-state changes to the base callback unchanged, and one shared instance serves
 * every registration.
 */
package com.valraren.tda.utils

import androidx.viewpager2.widget.ViewPager2

object IdlingViewPager2PageChangeCallback: ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }
}
