/*
 * Registers a click handler through setThrottledClickListener with the shortlist debounce
 * resource; a click on a fully opaque box plays the favourite animation, and animationEndAction
 * runs only when that animation ends.
 */
package com.valraren.tda.compkit.extensions

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import com.valraren.tda.R

fun CheckBox.setShortListAnimation(
    animationEndAction: () -> Unit
) {
    setThrottledClickListener(R.integer.shortlist_action_debounce) {
        // A click while alpha is below 1, for example faded to 0.5, starts no animation and so
        // never triggers the end action.
        if (alpha == 1f) {
            val anim =
                AnimationUtils.loadAnimation(context, R.anim.favorite_animation)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Purpose, do nothing
                }

                override fun onAnimationEnd(animation: Animation) {
                    animationEndAction()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // Purpose, do nothing
                }
            })
            this.startAnimation(anim)
        }
    }
}
