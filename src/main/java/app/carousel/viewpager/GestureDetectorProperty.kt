/*
 * Gives get/set access to the gesture detector held by one CarouselRecyclerViewPager bound at
 * construction.
 */
package app.carousel.viewpager

import android.view.GestureDetector
import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager

/**
 * Reads and writes receiver.gestureDetector directly.
 */
internal class GestureDetectorProperty(private val receiver: CarouselRecyclerViewPager) {

    /**
     * Nullable on read, but set takes only a non-null detector, so it cannot be cleared here.
     */
    fun get(): GestureDetector? = receiver.gestureDetector

    fun set(value: GestureDetector) {
        receiver.gestureDetector = value
    }
}
