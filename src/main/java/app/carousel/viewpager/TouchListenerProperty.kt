package app.carousel.viewpager

import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager

/**
 * Reads and writes receiver.touchListener directly; a null listener is stored as given.
 */
internal class TouchListenerProperty(private val receiver: CarouselRecyclerViewPager) {

    fun get(): Function0<Boolean?>? = receiver.touchListener

    fun set(value: Function0<Boolean?>?) {
        receiver.touchListener = value
    }
}
