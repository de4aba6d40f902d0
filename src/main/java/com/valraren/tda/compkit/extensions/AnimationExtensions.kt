/*
 * Adapts Animation.AnimationListener to optional lambdas, so callers pass only the callbacks they
 * need and the missing ones are skipped.
 */
package com.valraren.tda.compkit.extensions

import android.view.animation.Animation
import kotlin.jvm.JvmOverloads

@JvmOverloads
fun Animation?.setAnimationListener(
    onStart: ((Animation) -> Unit)? = null,
    onEnd: ((Animation) -> Unit)? = null,
    onRepeat: ((Animation) -> Unit)? = null
) {
    // A null receiver does nothing; otherwise this replaces any listener already set on the
    // animation.
    this?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            onRepeat?.invoke(animation)
        }
    })
}
