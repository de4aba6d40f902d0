/*
 * Builds the detail screen data for one booked accommodation. It finds the accommodation that
 * matches the selected item, fills the inherited view model list, label, selectedIndex and
 * carousel images, and packs them into ProductMappedData. Callers set accommodations before
 * calling toProductMappedData. buildViewModels produces the rows in display order: title, dates,
 * destination, one block per room, then info entries, with separators between the groups.
 */
package com.valraren.tda.components.holidaysummary.mapper

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaysummary.utils.SummaryMapperUtils
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductTitleViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class AccommodationExtraMapper(
    itemType: Int,
    itemId: String,
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val htmlFormatter: HtmlFormatter,
    private val infoListItemDtoMapper: InfoListItemDtoMapper,
    private val accommodationUtils: AccommodationUtils,
    private val imageDtoMapper: ImageDtoMapper
) : BaseSingleProductMapper(
    itemType,
    itemId
) {
    /**
     * Must be set before toProductMappedData is called. If it is left null, nothing matches and
     * the result carries only what the inherited state already held.
     */
    var accommodations: List<Accommodation>? = null

    /**
     * The first separator reads selectedIndex, so this must run after toProductMappedData assigns
     * it.
     */
    private fun buildViewModels(selectedAccommodation: Accommodation): MutableList<BaseViewModel> {
        val viewModelList = mutableListOf<BaseViewModel>()
        viewModelList.add(SeparatorViewModel(20005, 0, 0, selectedIndex))
        viewModelList.add(
            ProductTitleViewModel(
                desTitle = stringProvider.getString(R.string.you_booked),
                description = selectedAccommodation.name ?: "",
                useHtmlString = false
            )
        )
        viewModelList.add(SeparatorViewModel(20005))

        selectedAccommodation.startDate?.run {
            viewModelList.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_arrival_date),
                    description = dateHelper.formatTimestamp(this) ?: ""
                )
            )
        }
        // The separator that closes the date group is added only when an end date exists. With
        // only a start date, the arrival row runs straight into the destination row.
        selectedAccommodation.endDate?.run {
            viewModelList.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_departure_date),
                    description = dateHelper.formatTimestamp(this) ?: ""
                )
            )
            viewModelList.add(SeparatorViewModel(20005))
        }
        viewModelList.add(
            ProductListingViewModel(
                desTitle = stringProvider.getString(R.string.destination),
                description = accommodationUtils.getDestinationName(selectedAccommodation) + "," + selectedAccommodation.countryName
            )
        )
        viewModelList.add(SeparatorViewModel(20005))

        // Each room yields a room type row, an optional board type row, a passengers row and a
        // separator. For example, two rooms where only one has a board name give 4 and 3 entries,
        // 7 in all.
        selectedAccommodation.rooms?.forEach { roomDetails ->
            viewModelList.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_accommodation_roomType),
                    description = htmlFormatter.toPlainText(
                        input = roomDetails.name.orEmpty()
                    )
                )
            )
            // Null and empty board names both skip this row.
            if(roomDetails.boardName.isNullOrEmpty().not()) {
                viewModelList.add(
                    ProductListingViewModel(
                        desTitle = stringProvider.getString(R.string.product_accommodation_boardType),
                        description = roomDetails.boardName ?: ""
                    )
                )
            }
            viewModelList.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.holiday_summary_passengers),
                    description = SummaryMapperUtils.joinPassengerNames(roomDetails.passengers)
                )
            )

            viewModelList.add(SeparatorViewModel(20005))
        }

        // Entries with an empty title or an empty mapped value are dropped. Each kept entry shows
        // its translated title followed by a colon.
        selectedAccommodation.infoList
            ?.filter {
                it.title.isNotEmpty() && infoListItemDtoMapper.getStringValue(it).isNotEmpty()
            }?.forEach {
                viewModelList.add(
                    ProductListingViewModel(
                        desTitle = "${stringProvider.getTranslation(it.title)}:",
                        description = infoListItemDtoMapper.getStringValue(it)
                    )
                )
                viewModelList.add(SeparatorViewModel(20005))
            }
        return viewModelList
    }

    fun toProductMappedData(): ProductMappedData {
        // The selected product id is matched against the id built from service id and unique data id
        accommodations?.find {
            name.equals(
                selectByType(it.serviceId, accommodationUtils.getUniqueDataId(it)),
                ignoreCase = true
            )
        }?.run {
            label = stringProvider.getTranslation(this.productNameKey ?: "")
            selectedIndex = R.drawable.accommodation
            // Appends instead of replacing, so repeated calls on the same instance add the rows
            // again.
            viewModels.addAll(buildViewModels(this))
            // Each image becomes one carousel entry with its URL and orientation. A null image
            // list adds none.
            images?.forEach {
                carouselImages.add(
                    CarouselImageViewModel(
                        imageUrl = imageDtoMapper.getImageUrl(it),
                        imageType = imageDtoMapper.getOrientation(it),
                    )
                )
            }
        }
        // Built from the inherited fields even when no accommodation matched, so an unmatched item
        // yields whatever those fields held, with an empty title if label is null.
        return ProductMappedData(
            list = viewModels,
            selectedIndex = selectedIndex,
            title = label.orEmpty(),
            carouselImages = carouselImages
        )
    }
}
