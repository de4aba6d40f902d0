/*
 * Extends the pager to turn off flinging and to hook into touch interception. Each event offered
 * for interception first calls the optional touch listener and the optional gesture detector. The
 * parent then decides whether to intercept. That decision is dropped when the first child's
 * carousel image is a zoomed TouchImageView. Both hooks are lateinit and are skipped until they
 * are assigned.
 */
package com.valraren.tda.compkit.ui.containers.viewpagers

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.TouchImageView

/**
 * Extended class of [RecyclerViewPager] for dispatching the touches of the viewPager.
 */

internal class CarouselRecyclerViewPager : RecyclerViewPager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int, isNested: Boolean) : super(
        context,
        attributeSet,
        defStyleAttr, isNested
    )

    init {
        // Turns off the parent's fling handling, and fling() below also always returns false.
        flingEnabled = false
    }

    /**
     * Renaming the property setter on the JVM avoids a signature clash with setTouchListener,
     * which takes the same function type.
     */
    @set:JvmName("assignTouchListener")
    lateinit var touchListener: () -> Unit

    fun setTouchListener(listener: () -> Unit) {
        touchListener = listener
    }
    lateinit var gestureDetector: GestureDetector

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (::touchListener.isInitialized) {
            touchListener.invoke()
        }

        // The detector sees every event passed to interception, including those the pager does not
        // end up claiming.
        if (::gestureDetector.isInitialized) gestureDetector.onTouchEvent(ev)

        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        if (onInterceptTouchEvent) {
            // Only the child at index 0 is checked, and with no children the parent's decision
            // stands.
            val childAt = getChildAt(0)
            val view = childAt?.findViewById<ImageView>(R.id.carousel_image)
            // Leave the touch to the zoomed image
            if (view is TouchImageView && view.isZoomed()) {
                // Returning false leaves the gesture with the child instead of letting the pager
                // scroll.
                return false
            }
        }
        return onInterceptTouchEvent
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean = false
}
