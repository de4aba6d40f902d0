/*
 * A FrameLayout that shows a short count or label inside a badge image. When constructed, it reads
 * colour, text size, animation settings, background, length limit and overflow text from styled
 * attributes. Text comes in through setText, setNumber or updateBadge, and setText trims it to
 * maxTextLength. It then pulses a badge that is already visible, reveals a hidden one through
 * showText, or hides the badge when the text is empty. isVisible records the intended state so
 * hide and showText act only on a change, and the three scale animations from initAnimations are
 * used only while animationEnabled is true.
 */
package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.getOrDefault
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.databinding.NotificationBadgeBinding

/**
 * A view for displaying a notification badge.
 */
class NotificationBadge(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the badge layout becomes this view's child and binding
     * is ready before init reads attributes.
     */
    private val binding = NotificationBadgeBinding.inflate(context.layoutInflater(), this, true)

    @ColorInt
    var textColor = Color.WHITE
        set(@ColorInt textColor) {
            field = textColor
            // The setter applies the colour at once, so the assignment in init also styles the
            // text.
            binding.badgeText.setTextColor(textColor)
        }
    var textSize = dpToPx(10f)
        set(textSize) {
            field = textSize
            // The size is stored in pixels and applied with COMPLEX_UNIT_PX, so callers pass
            // pixels; dpToPx(10f) on a density-2 screen gives 20.
            binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    private var animationDuration = 500
    private var animationEnabled = true
    private var maxTextLength = 2
    private var pulseAnimation: Animation? = null
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    /**
     * Holds the intended badge state, not the view's real visibility; hide and showText check it
     * to avoid replaying animations.
     */
    private var isVisible = false
    private var overflowText = "..."
    private var text: String? = null

    init {
        // Attributes are read by styleable index, and each default equals the matching field
        // initializer, so an unset attribute leaves behaviour unchanged.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NotificationBadge, 0, 0)

        try {
            textColor = a.getColor(5,
                Color.WHITE)
            textSize = a.getDimensionPixelSize(6,
                dpToPx(10f).toInt()).toFloat()
            animationEnabled = a.getBoolean(1, true)
            animationDuration = a.getInt(0, 500)
            a.getDrawable(2)
                ?.also { background -> setBadgeBackgroundDrawable(background) }
            maxTextLength =
                a.getInt(4, 2)
            // The resolver may return null, in which case the literal overflow text is kept.
            overflowText = a.getOrDefault(3,
                "...", ResourceTextResolver) ?: "..."
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            a.recycle()
        }

        if (animationEnabled) {
            initAnimations()
        }
    }

    private fun setBadgeBackgroundDrawable(drawable: Drawable) {
        binding.badgeImg.setImageDrawable(drawable)
    }

    private fun setNumber(number: Int) {
        // Zero hides the badge instead of showing "0"; a negative number such as -1 goes on to
        // setText.
        if (number == 0) {
            hide()
        } else {
            setText(number.toString())
        }
    }

    fun hide() {
        // The guard stops repeated calls from restarting the hide animation.
        if (isVisible) {
            if (animationEnabled) {
                // The layout is hidden only in the animation's end callback, so it stays on screen
                // while shrinking.
                binding.notificationBadgeLayout.startAnimation(hideAnimation)
            } else {
                binding.notificationBadgeLayout.hide()
            }
            isVisible = false
        }
    }

    fun dpToPx(dp: Float): Float {
        val displayMetrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    fun updateBadge(actualOption: Int, hasFilters: Boolean) {
        toggleVisibility(actualOption > 0)
        context?.let {
            AppCompatResources.getDrawable(it,
                if (hasFilters) R.drawable.badge_bg_with_shadow
                else R.drawable.badge_bg_with_shadow_disabled
            )?.also { bg ->
                setBadgeBackgroundDrawable(bg)
            }
        }
        // Animations are switched off before the number is set, so updates made here change the
        // text directly without pulsing.
        setAnimationEnabled(false)
        // For zero or negative counts setNumber is skipped and the previous text is left
        // unchanged.
        if (actualOption > 0) {
            setNumber(actualOption)
        }
    }

    fun initAnimations() {
        pulseAnimation =
            ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        pulseAnimation?.run {
            // With the default 500, each pass lasts 250 ms; repeatCount 1 with REVERSE grows and
            // then shrinks, taking 500 ms in all.
            duration = (animationDuration / 2).toLong()
            repeatMode = Animation.REVERSE
            repeatCount = 1
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The new text is written as the pulse begins, so the change appears together
                    // with the grow.
                    Sydalio.setTextValue(binding.badgeText, text)
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }


        showAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        showAnimation?.run {
            duration = (animationDuration / 2).toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The layout is made visible at the start so that the scale up from 0 can be
                    // seen.
                    binding.notificationBadgeLayout.show()
                    Sydalio.setTextValue(binding.badgeText, text)
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        hideAnimation =
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        hideAnimation?.run {
            duration = (animationDuration / 2).toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.notificationBadgeLayout.hide()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun showText(text: String?) {
        this.text = text
        if (!isVisible) {
            if (animationEnabled) {
                binding.notificationBadgeLayout.startAnimation(showAnimation)
            } else {
                binding.notificationBadgeLayout.show()
                Sydalio.setTextValue(binding.badgeText, text)
            }
            isVisible = true
        } else {
            Sydalio.setTextValue(binding.badgeText, text)
        }
    }

    fun setAnimationEnabled(enabled: Boolean) {
        this.animationEnabled = enabled
        // Built on demand when animation is re-enabled, because init skips them if the attribute
        // turned animation off.
        if (enabled && (pulseAnimation == null || showAnimation == null || hideAnimation == null)) {
            initAnimations()
        }
    }

    fun setMaxTextLength(maxLength: Int) {
        this.maxTextLength = maxLength
    }

    fun setText(text: String?) {
        // Longer text becomes the overflow text: with a limit of 2, "123" shows as "..." while
        // "12" is kept.
        this.text = if (text != null && text.length > maxTextLength) overflowText else text
        // Checks the argument, not the trimmed value, so null or empty input hides the badge.
        if (!text.isNullOrEmpty()) {
            if (isVisible) {
                if (animationEnabled) {
                    binding.notificationBadgeLayout.startAnimation(pulseAnimation)
                } else {
                    binding.badgeText.text = this.text
                }
            } else {
                showText(this.text)
            }
        } else {
            hide()
        }
    }

    private object ResourceTextResolver : (TypedArray, Int) -> String? {
        override fun invoke(
            typedArray: TypedArray,
            index: Int,
        ): String? {
            // -1 marks an attribute that is not a resource reference, so its raw string is used
            // instead.
            val resId: Int = typedArray.getResourceId(index, -1)
            val key: String? = if (resId == -1) {
                typedArray.getString(index)
            } else {
                // For a reference, the resource entry name, not its value, serves as the
                // translation key.
                typedArray.resources.getResourceEntryName(resId)
            }
            return Sydalio.translate(key, "")
        }
    }
}
