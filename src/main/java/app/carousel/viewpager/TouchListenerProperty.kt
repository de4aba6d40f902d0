/*
 * Exposes the pager's touch callback as a get/set pair over one fixed CarouselRecyclerViewPager.
 */
package app.carousel.viewpager

import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager

/**
 * Reads and writes receiver.touchListener directly.
 */
internal class TouchListenerProperty(private val receiver: CarouselRecyclerViewPager) {

    /**
     * The callback type is non-null both ways; set swaps in a whole new no-argument callback.
     */
    fun get(): Function0<Unit> = receiver.touchListener

    fun set(value: Function0<Unit>) {
        receiver.touchListener = value
    }
}
