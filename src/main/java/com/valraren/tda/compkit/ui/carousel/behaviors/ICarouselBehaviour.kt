/*
 * Contract the carousel host calls on fragment lifecycle, page and image-load events. Only page
 * changes, page scrolls and view creation must be implemented, and every other callback defaults
 * to doing nothing.
 */
package com.valraren.tda.compkit.ui.carousel.behaviors

import android.os.Bundle
import android.view.View
import com.valraren.tda.core.images.listeners.ImageListener

interface ICarouselBehaviour : ImageListener {
    override fun onSuccess() {}
    override fun onCancel() {}
    fun onCarouselItemClick() {}
    fun onPageChanged(oldPosition: Int, newPosition: Int)
    fun onPageScrolled(position: Int, positionOffset: Float)
    fun onViewCreated(view: View?, savedInstanceState: Bundle?, position: Int)
    fun onDestroyView() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onStart() {}
    fun onStop() {}
    fun pause() {}
    fun onResume() {}
}
