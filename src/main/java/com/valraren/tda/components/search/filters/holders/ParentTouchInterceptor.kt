package com.valraren.tda.components.search.filters.holders

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that keeps the parent view from intercepting the touch events
 * of the view it is set on.
 */
class ParentTouchInterceptor : View.OnTouchListener {

    /**
     * Called when a touch event is dispatched to a view.
     *
     * @param view The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing details about the touch event.
     *
     * @return Always false, so the view still handles the event itself.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Stop the parent from taking over the gesture while the view is touched
        view.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves the seekbar to handle the drag itself. This listener only blocks
        // interception by the parent.
        return false
    }

    /**
     * The listener holds no state, so one shared instance serves every slider.
     */
    companion object {
        @Volatile
        private var instance: ParentTouchInterceptor
            = ParentTouchInterceptor()

        /**
         * Gets the singleton instance of the ParentTouchInterceptor.
         *
         * @return The singleton instance.
         */
        fun getInstance(): ParentTouchInterceptor {
            return instance
        }
    }
}
