/*
 * Narrows a list of carousel images to the one image that matches an orientation.
 */
package com.valraren.tda.compkit.utils

import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

class ImageUtils {
    fun filterByOrientation(
        images: List<CarouselImageViewModel>?,
        orientation: String
    ): List<CarouselImageViewModel> {
        if (images == null) return emptyList()
        val filtered = findByOrientation(images, orientation)
        // Returns only the first image whose type equals the orientation, ignoring case. With no
        // match the whole list comes back, and null input gives an empty list.
        return if (filtered != null) return listOf(filtered) else images
    }

    private fun findByOrientation(
        images: List<CarouselImageViewModel>,
        orientation: String
    ) = images.find { it.imageType.equals(orientation, true) }
}
