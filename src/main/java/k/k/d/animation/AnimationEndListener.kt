package k.k.d.animation

import android.animation.Animator

/**
 * An animator listener for callers that only care about the end of an animation: start, cancel
 * and repeat do nothing.
 */
interface AnimationEndListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
