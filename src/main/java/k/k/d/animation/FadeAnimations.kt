/*
 * Fades views by animating their alpha. fadeIn and fadeOut drive one view through its property
 * animator and change its visibility before or after the fade. fadeViews runs one ObjectAnimator
 * per view together in an AnimatorSet toward a shared target alpha.
 */
package k.k.d.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import com.valraren.utils.animation.FadeDirection

public fun fadeIn(
    view: View,
    duration: Long = 300
) {
    view.visibility = View.VISIBLE
    // Resetting alpha to 0 makes the fade start from transparent even if the view was partly
    // visible.
    view.alpha = 0f
    // Clearing the listener removes one an earlier fadeOut left on this view's animator, so its
    // end callback cannot hide the view after this fade-in.
    view.animate()
        .alpha(1f)
        .setListener(null)
        .setDuration(duration)
        .start()
}

public fun fadeOut(
    view: View,
    listener: AnimationEndListener? = null,
    duration: Long = 300
) {
    view.animate()
        .alpha(0f)
        .setListener(object : AnimationEndListener {
            override fun onAnimationEnd(animation: Animator) {
                // The view becomes GONE only when the fade ends, and then the caller's listener
                // runs.
                view.visibility = View.GONE
                listener?.onAnimationEnd(animation)
            }
        })
        .setDuration(duration)
        .start()
}

public fun fadeViews(fadeDirection: FadeDirection, views: List<View>, listener: Animator.AnimatorListener? = null, animationInterpolator: TimeInterpolator? = null) {
    val animations = mutableListOf<Animator>()

    val alpha = when (fadeDirection) {
        FadeDirection.IN -> 1f
        FadeDirection.OUT -> 0f
    }

    // With a single value given, each animator starts from the view's current alpha.
    views.forEach { view ->
        animations += ObjectAnimator.ofFloat(view, "alpha", alpha)
    }

    val animator = AnimatorSet()
    animator.playTogether(animations)
    // The duration is fixed at 300 ms because this function has no duration parameter.
    animator.duration = 300

    if (animationInterpolator != null) {
        animator.interpolator = animationInterpolator
    }

    listener?.let {
        animator.addListener(it)
    }

    animator.start()
}
