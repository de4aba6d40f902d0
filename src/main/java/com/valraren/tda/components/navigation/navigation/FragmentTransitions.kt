/*
 * Pairs an enter and an exit animation resource for a fragment change, with factory methods that
 * return preset pairs.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.annotation.AnimRes
import com.valraren.tda.R

/**
 * As a data class, two instances holding the same ids compare equal.
 */
data class FragmentTransitions(
    @AnimRes val enterTransitionId: Int = 0,
    @AnimRes val exitTransitionId: Int = 0
) {
    companion object {
        /**
         * Takes its ids from the framework's android.R, while the other presets use the app's own
         * R.
         */
        fun platformFade() = FragmentTransitions(
            enterTransitionId = android.R.anim.fade_in,
            exitTransitionId = android.R.anim.fade_out
        )

        fun fadeSlideBottom() = FragmentTransitions(
            enterTransitionId = R.anim.fade_slide_in_bottom,
            exitTransitionId = R.anim.slide_out_top
        )

        fun fadeSlideTop() = FragmentTransitions(
            enterTransitionId = R.anim.fade_slide_in_top,
            exitTransitionId = R.anim.fade_slide_out_bottom
        )
    }
}
