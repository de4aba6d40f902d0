/*
 * Turns booking response data into display values: carousel image view models, joined description
 * text, joined passenger names and section indices. Image URLs are built by a lazily created
 * mapper, reached through getImageDtoMapper.
 */
package com.valraren.tda.components.hotel.utils

import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

/**
 * Mapping for models.
 */
object MapperUtils {
    val defaultLibraryLazy: Lazy<DateHelper> = lazy { DateUtilsHolder.default }
    val imageDtoMapperLazy: Lazy<ImageDtoMapper> = lazy { ImageDtoMapper }

    fun mapCarouselImages(carousel: CarouselResponse?): List<CarouselImageViewModel> {
        // A null carousel or a null image list gives an empty list.
        return carousel?.images?.map { imageResponse: ImageResponse ->
            CarouselImageViewModel(
                imageUrl = getImageDtoMapper().getImageUrl(imageResponse)
            )
        }.orEmpty()
    }

    fun joinAndTrimDescriptions(descriptions: List<String>): String {
        // Trim removes leading and trailing characters up to the space code, so ["a", ""] becomes
        // "a\n" and then "a".
        return descriptions.joinToString("\n").trim { it <= ' ' }
    }

    fun joinPassengerNames(passengers: List<Passenger>): String {
        // A null full name joins as empty, so ["Ann", null] gives "Ann, ".
        return passengers.joinToString(", ") { it.fullName.orEmpty() }
    }

    /**
     * Matching ignores case, and unknown types return -1.
     */
    fun mapSectionTypeToIndex(type: String): Int = when {
        "OVERVIEW".equals(type, ignoreCase = true) -> 0
        "FACILITIES".equals(type, ignoreCase = true) -> 2
        "LOCATION".equals(type, ignoreCase = true) -> 3
        "ROOMS".equals(type, ignoreCase = true) -> 1
        else -> -1
    }

    fun getImageDtoMapper() = imageDtoMapperLazy.value
}
