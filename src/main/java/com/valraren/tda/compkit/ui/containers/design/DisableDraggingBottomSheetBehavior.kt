/*
 * A BottomSheetBehavior that ignores touch and nested-scroll input, so the sheet can only be moved
 * from code, and that always reports itself as hideable. attachTo swaps it in for a
 * BottomSheetBehavior that the view must already have.
 */
package com.valraren.tda.compkit.ui.containers.design

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DisableDraggingBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    /**
     * Reports hideable no matter what was set on the behavior.
     */
    override fun isHideable(): Boolean = true

    companion object {
        /**
         * Throws IllegalArgumentException unless the view has CoordinatorLayout params with a
         * BottomSheetBehavior; the replacement is a fresh default instance, so settings from the
         * old behavior are not carried over.
         */
        fun <V : View> attachTo(view: V): DisableDraggingBottomSheetBehavior<V> {
            val params = (view.layoutParams as? CoordinatorLayout.LayoutParams)
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = params.behavior
            if (behavior !is BottomSheetBehavior<*>)
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            params.behavior = DisableDraggingBottomSheetBehavior<V>()
            return (params.behavior as DisableDraggingBottomSheetBehavior<V>)
        }
    }

    /** Disables all touch and nested scroll interaction */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) = false
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) = false
    /**
     * Declining the nested scroll means the other nested callbacks below do nothing as well.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int) = false
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) { }
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) { }
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float) = false
}
