/*
 * Assembles the holiday details header from four parts read independently from the response: the
 * image carousel, a brand banner logo, a text brand-name badge and a deal banner. The logo and the
 * badge never appear together. A non-blank banner image gives the logo. An empty image, together
 * with both colours and a hotel brand, gives the badge instead.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.holidaydetails.uimodels.header.DealUiModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HotelBrandNameUiModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner

object HeaderMapper {
    fun mapHeader(
        response: HolidayDetailsResponse
    ): HeaderUiModel =
        HeaderUiModel(
            images = mapCarouselImages(response),
            logo = mapHotelBrandBanner(response),
            hotelBrandNameUiModel = mapHotelBrandName(response),
            deal = mapDeal(response)
        )

    private fun mapDeal(
        holiday: HolidayDetailsResponse
    ): DealUiModel? {
        return holiday.deal?.let {
            // An empty deal string gives null just as a missing one does; the colours come from
            // dealBanner and may be null.
            if (it.isNotEmpty()) {
                DealUiModel(
                    text = it,
                    boxColor = holiday.dealBanner?.boxColor,
                    textColor = holiday.dealBanner?.textColor
                )
            } else {
                null
            }
        }
    }

    private fun mapCarouselImages(
        holidayDetailsResponse: HolidayDetailsResponse
    ): List<CarouselImageViewModel> {
        // Null multimedia items give an empty carousel; otherwise each item keeps its URL and
        // type, in response order.
        return holidayDetailsResponse.accommodation.multimedia.items?.map { multimediaItem ->
            CarouselImageViewModel(
                imageUrl = multimediaItem.url,
                imageType = multimediaItem.type
            )
        } ?: emptyList()
    }

    private fun mapHotelBrandName(holiday: HolidayDetailsResponse): HotelBrandNameUiModel? {
        val hotelBrandBanner = holiday.accommodation.hotelBrandBanner
        // A whitespace-only image fails both this empty check and the blank check in
        // mapHotelBrandBanner, so neither the logo nor the badge appears.
        return if (hotelBrandBanner?.image.isNullOrEmpty()
            && !hotelBrandBanner?.boxColor.isNullOrEmpty()
            && !hotelBrandBanner?.textColor.isNullOrEmpty()
            && holiday.accommodation.hotelBrand != null) {
            HotelBrandNameUiModel(
                title = holiday.accommodation.hotelBrand?.name ?: return null,
                boxColor = hotelBrandBanner?.boxColor,
                textColor = hotelBrandBanner?.textColor
            )

        } else {
            null
        }
    }

    private fun mapHotelBrandBanner(holiday: HolidayDetailsResponse): HotelBrandBanner? {
        val hotelBrandBanner = holiday.accommodation.hotelBrandBanner
        return if (hotelBrandBanner?.image.isNullOrBlank()) {
            null
        } else {
            toHotelBrandBanner(hotelBrandBanner)
        }
    }

    private fun toHotelBrandBanner(
        hotelBrandBanner: com.valraren.network.models.response.search.result.HotelBrandBanner?
    ): HotelBrandBanner? =
        hotelBrandBanner?.let {
            HotelBrandBanner(
                image = it.image,
                boxColor = it.boxColor,
                textColor = it.textColor
            )
        }

}

/**
 * Shortlist id that AccommodationMapper uses when no shortlist entity is given.
 */
internal const val ERROR_VALUE = -1L
