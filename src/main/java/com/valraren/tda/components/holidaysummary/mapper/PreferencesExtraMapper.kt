/*
 * Builds the holiday-summary data for a booking's preferences extra. Header images become carousel
 * entries, the product title becomes the label, and the body title together with every item
 * description becomes one HTML description block followed by a separator. mapPreferences drives
 * the other methods and fills the inherited collections before returning them.
 */
package com.valraren.tda.components.holidaysummary.mapper

import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.network.models.response.booking.garda.Item
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class PreferencesExtraMapper(
    itemType: Int,
    itemId: String,
    private val preferences: BookingPreferences?,
    private val htmlFormatter: HtmlFormatter,
    private val imageDtoMapper: ImageDtoMapper
) : BaseSingleProductMapper(itemType, itemId) {

    fun mapPreferences(): ProductMappedData {
        carouselImages.addAll(buildHeaderImages())
        selectedIndex = 0
        label = preferences?.productTitle.orEmpty()

        // With null preferences the result has no rows, no images and an empty label, and
        // selectedIndex stays 0.
        preferences?.also { viewModels.addAll(buildPreferenceViewModels(it)) }

        return ProductMappedData(viewModels, selectedIndex, label, carouselImages)
    }

    fun buildHeaderImages(): List<CarouselImageViewModel> =
        preferences?.headerImages?.map {
            val imageUrl = imageDtoMapper.getImageUrl(it)
            val orientation = imageDtoMapper.getOrientation(it)

            CarouselImageViewModel(imageUrl = imageUrl, imageType = orientation)
        } ?: emptyList()

    fun buildPreferenceViewModels(preferences: BookingPreferences): List<BaseViewModel> =
        buildList {
            val descriptions = getItemDescriptions(preferences)
            add(
                DescriptionViewModel(
                    title = htmlFormatter.toParcelableSpannable(preferences.bodyTitle),
                    paragraph = htmlFormatter.toParcelableSpannable(htmlFormatter.toHtmlUnorderedList(descriptions))
                )
            )
            add(SeparatorViewModel(20005))
        }

    /**
     * Descriptions keep the items' order, and a null items list gives an empty list.
     */
    fun getItemDescriptions(preferences: BookingPreferences) =
        preferences.items?.map(Item::description) ?: emptyList()
}
