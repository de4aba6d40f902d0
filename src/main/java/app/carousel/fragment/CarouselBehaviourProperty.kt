/*
 * Wraps one CarouselFragment, fixed at construction, so its carousel behaviour can be read or
 * replaced through a get/set pair.
 */
package app.carousel.fragment

import com.valraren.tda.compkit.ui.carousel.behaviors.ICarouselBehaviour
import com.valraren.tda.compkit.ui.carousel.fragments.CarouselFragment

/**
 * Reads and writes receiver.carouselBehavior directly.
 */
internal class CarouselBehaviourProperty(private val receiver: CarouselFragment) {

    /**
     * May return null, yet set accepts only a non-null value, so this pair cannot clear the
     * behaviour.
     */
    fun get(): ICarouselBehaviour? = receiver.carouselBehavior

    fun set(value: ICarouselBehaviour) {
        receiver.carouselBehavior = value
    }
}
