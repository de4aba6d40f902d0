/*
 * A horizontal row of numStars star images showing a rating from 0 to numStars. Both setRating and
 * touches go through the same clamping and redraw. A touch turns the x position at ACTION_UP into
 * a rating rounded up to stepSize, and it reports the rating only when it changed. Changing
 * numStars rebuilds the images, while setting a drawable only redraws them.
 */
package com.valraren.tda.components.search.filters.utils.customratingbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.math.ceil

/**
 * A row of numStars star images. Touching the row sets the rating to the touched star position,
 * rounded up to a multiple of stepSize, and reports it to the OnRatingChangeListener. Stars up to
 * the rating show the filled drawable, the rest the empty one.
 */
open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChanged(ratingBar: BaseRatingBar, rating: Float)
    }

    private var listener: OnRatingChangeListener? = null
    /**
     * Property initializers run in declaration order before the init block, so both drawables and
     * numStars are set by the time init calls buildStars.
     */
    private var filledDrawable: Drawable? = starDrawable(FILLED_COLOR)
    private var emptyDrawable: Drawable? = starDrawable(EMPTY_COLOR)

    private var currentRating: Float = 0f

    val rating: Float
        get() = currentRating

    var stepSize: Float = 1f
        set(value) {
            // A step of zero or below falls back to 1, which keeps the division in onTouchEvent
            // defined.
            field = if (value > 0f) value else 1f
        }

    var numStars: Int = DEFAULT_STARS
        set(value) {
            // Negative counts become 0. With no stars, touches are ignored.
            field = value.coerceAtLeast(0)
            buildStars()
        }

    init {
        orientation = HORIZONTAL
        buildStars()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setRating(rating: Float) {
        currentRating = rating.coerceIn(0f, numStars.toFloat())
        refreshStars()
    }

    fun setFilledDrawable(drawable: Drawable?) {
        filledDrawable = drawable
        refreshStars()
    }

    fun setEmptyDrawable(drawable: Drawable?) {
        emptyDrawable = drawable
        refreshStars()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here lets the touch go to the parent. The width check also avoids
        // dividing by zero before layout.
        if (!isEnabled || numStars == 0 || width == 0) return false
        if (event.action == MotionEvent.ACTION_UP) {
            // The x position becomes a star count; e.g. width 500, 5 stars and x 230 give 2.3.
            // With step 0.5, ceil(4.6) × 0.5 = 2.5, and with step 1 the result is 3.
            val touched = event.x.coerceIn(0f, width.toFloat()) / width * numStars
            val newRating = (ceil(touched / stepSize) * stepSize).coerceIn(0f, numStars.toFloat())
            if (newRating != rating) {
                setRating(newRating)
                listener?.onRatingChanged(this, newRating)
            }
            performClick()
        }
        // Consuming every action keeps the gesture coming to this view until ACTION_UP.
        return true
    }

    /**
     * onTouchEvent calls this on ACTION_UP, so any click listener runs after each tap.
     */
    override fun performClick(): Boolean = super.performClick()

    private fun buildStars() {
        removeAllViews()
        val size = (STAR_SIZE_DP * resources.displayMetrics.density).toInt()
        repeat(numStars) { addView(ImageView(context), LayoutParams(size, size)) }
        refreshStars()
    }

    private fun refreshStars() {
        // Star i is filled when i < rating; e.g. a rating of 2.5 fills stars 0, 1 and 2, so a part
        // star shows as full.
        for (index in 0 until childCount) {
            (getChildAt(index) as ImageView).setImageDrawable(
                if (index < rating) filledDrawable else emptyDrawable
            )
        }
    }

    /**
     * Called from the property initializers, so it must not rely on anything set up in init.
     */
    private fun starDrawable(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    private companion object {
        const val DEFAULT_STARS = 5
        const val STAR_SIZE_DP = 24
        val FILLED_COLOR = Color.rgb(0xF2, 0xA9, 0x00)
        val EMPTY_COLOR = Color.rgb(0xD0, 0xD0, 0xD0)
    }
}
