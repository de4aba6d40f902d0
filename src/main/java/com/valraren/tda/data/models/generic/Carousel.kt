package com.valraren.tda.data.models.generic

/**
 * App-side copy of CarouselResponse: the images of a carousel; absent images stay null.
 */
data class Carousel(
    var images: List<Image>? = null
)
