/*
 * Turns one matching Transport from a booking into an ordered list of display rows, a title, an
 * icon selection and image carousel entries. mapProductData picks the first transport whose
 * derived key equals the inherited name, ignoring case. It then fills the inherited
 * carouselImages, label, selectedIndex and viewModels and packages them into ProductMappedData.
 * toViewModels builds the rows: fixed rows, conditional rows and separators in a set order, ending
 * with the rows from buildTravelDocumentModels.
 */
package com.valraren.tda.components.holidaysummary.mapper

import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ListingViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaysummary.utils.SummaryMapperUtils
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductTitleViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.util.date.DateHelper

/**
 * Mapper that converts raw [Transport] booking data from the API into a flat list of
 * [BaseViewModel] items for display in a transport product card on the holiday summary screen.
 *
 * It is a subclass of [BaseSingleProductMapper] and is responsible for transforming a single
 * [Transport] item into ordered UI components such as:
 *  - Section header — transport booked (name, icon)
 *  - Departure and arrival date/location rows
 *  - Agency, booking ID, booking date, and destination data
 *  - Passenger names
 *  - Information list items
 *  - Travel documents (passport details, visa, i-card validity)
 *  - Section separators between logical content blocks
 *  - The product image carousel ([CarouselImageViewModel])
 *
 * Display rules:
 *  - Optional text fields of [Transport] that are null or empty are excluded — no empty row is added.
 *
 * @property stringProvider Provides localised strings and product name translations.
 * @property dateHelper Formats the departure and arrival date-times for display.
 * @property infoListItemDtoMapper Resolves the display value of an [InfoListItem].
 * @property transportUtils Generates the unique data ID used to select a [Transport] item
 *   from the full booking product list.
 * @property imageDtoMapper Extracts a URL and orientation from a raw [ImageResponse] to build
 *   the [CarouselImageViewModel] for the product image.
 */
class TransportExtraMapper(
    itemType: Int,
    itemId: String,
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val infoListItemDtoMapper: InfoListItemDtoMapper,
    private val transportUtils: TransportUtils,
    private val imageDtoMapper: ImageDtoMapper,
) : BaseSingleProductMapper(
    itemType,
    itemId
) {

    /**
     * Builds the rows in display order. Each optional field adds its row only when present and
     * non-empty, and location, passenger and info rows also bring a trailing separator. The title,
     * the separators around it, the destination row and the separators at 115 and 140 are always
     * added, so a Transport with every optional field null still yields six items, plus any travel
     * document rows.
     */
    private fun Transport.toViewModels(): List<BaseViewModel> {
        val uiModels = ArrayList<BaseViewModel>()
        with(uiModels) {
            uiModels.add(SeparatorViewModel(20005))
            uiModels.add(
                ProductTitleViewModel(
                    R.string.you_booked,
                    stringProvider.getTranslation(productNameKey ?: ""),
                    false
                )
            )
            uiModels.add(SeparatorViewModel(20005))
            // departure and arrival details
            departureDateTimeTimezoneData?.displayDateTime?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_departure_date,
                        description = dateHelper.formatLocalDate(it)
                    )
                )
            }

            departureLocationName?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_departure_location,
                        description = it
                    )
                )
                uiModels.add(SeparatorViewModel(20005))
            }
            arrivalDateTimeTimezoneData?.displayDateTime?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_arrival_date,
                        description = dateHelper.formatLocalDate(it)
                    )
                )
            }
            // Inside this let the description reads the property again; at this point takeIf has
            // already confirmed it is non-empty.
            arrivalLocationName?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_arrival_location,
                        description = arrivalLocationName ?: ""
                    )
                )
                uiModels.add(SeparatorViewModel(20005))
            }
            // Always added, even when every other field is empty. this@toViewModels passes the
            // Transport because inside with(uiModels) plain this refers to the list.
            uiModels.add(
                ProductListingViewModel(
                    R.string.destination,
                    description = SummaryMapperUtils.formatTransportLocation(this@toViewModels)
                )
            )
            uiModels.add(SeparatorViewModel(20005))
            agency?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_agency,
                        description = it
                    )
                )
            }
            transportBookingID?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_booking_id,
                        description = it
                    )
                )
            }
            // The booking date is shown as received, not formatted through dateHelper like the
            // departure and arrival dates.
            bookingDate?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.product_insurance_booking_date,
                        description = it
                    )
                )
            }
            // Added even when agency, booking ID and booking date are all absent, in which case it
            // directly follows the separator after the destination row.
            uiModels.add(SeparatorViewModel(20005))
            passengers?.takeIf { it.isNotEmpty() }?.let {
                uiModels.add(
                    ProductListingViewModel(
                        R.string.holiday_summary_passengers,
                        description = SummaryMapperUtils.formatPassengerNamesHtml(it)
                    )
                )
                uiModels.add(SeparatorViewModel(20005))
            }
            // An info item is shown only if both its title and its mapped value are non-empty, and
            // getStringValue runs twice for each kept item. The title is translated and a colon is
            // appended, so a title whose translation is "Seat" is shown as "Seat:".
            infoList?.filter {
                it.title.isNotEmpty() && infoListItemDtoMapper.getStringValue(it).isNotEmpty()
            }?.forEach {
                uiModels.add(
                    ProductListingViewModel(
                        desTitle = stringProvider.getTranslation(it.title) + ":",
                        description = infoListItemDtoMapper.getStringValue(it)
                    )
                )
                uiModels.add(SeparatorViewModel(20005))
            }
            // Travel document rows always come last; this adds nothing when the Transport has no
            // travelDocuments.
            addAll(buildTravelDocumentModels(this@toViewModels))
        }

        return uiModels
    }

    @Suppress("LongMethod")
    private fun buildTravelDocumentModels(it: Transport): MutableList<BaseViewModel> {
        return it.travelDocuments?.let {
            val models = mutableListOf<BaseViewModel>()
            models.add(
                ListingViewModel(
                    R.string.product_valid_icard,
                    iconId = if (it.validIcard == true) {
                        R.drawable.check_icon
                    } else {
                        R.drawable.delete
                    }
                )
            )
            models.add(
                ListingViewModel(
                    R.string.product_valid_visa,
                    iconId = if (it.validVisa == true) {
                        R.drawable.check_icon
                    } else {
                        R.drawable.delete
                    }
                )
            )
            it.passportDetails?.apply {
                models.add(
                    ListingViewModel(
                        R.string.product_valid_passport,
                        iconId = if (validPassport == true) {
                            R.drawable.check_icon
                        } else {
                            R.drawable.delete
                        }
                    )
                )
                // A separator is added as soon as otherInfo is non-empty, but only the first entry
                // with a non-empty value becomes a row. A list whose values are all empty
                // therefore adds only the separator.
                otherInfo?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    models.add(SeparatorViewModel(20005))
                    list.firstOrNull { passportItem -> passportItem.value.isNotEmpty() }
                        ?.let { passportItem ->
                            models.add(
                                ProductListingViewModel(
                                    desTitle = passportItem.name,
                                    description = passportItem.value
                                )
                            )
                            models.add(SeparatorViewModel(20007))
                        }
                }
            }
            models
        } ?: ArrayList()
    }

    /**
     * Only the first transport whose selectByType result, built from its serviceId and the unique
     * data ID from transportUtils, equals name ignoring case is mapped. When none matches, nothing
     * is added, and the result carries whatever the inherited lists and selectedIndex already
     * hold, with a null label given as an empty title.
     */
    fun mapProductData(transports: List<Transport>): ProductMappedData {
        val matchingProduct = transports.firstOrNull {
            name.equals(
                selectByType(
                    it.serviceId,
                    transportUtils.getUniqueDataId(it)
                ),
                ignoreCase = true
            )
        }
        matchingProduct?.apply {
            // Each image becomes one carousel entry in the same order; a null images list adds
            // none.
            images?.forEach { responseItem ->
                val url = imageDtoMapper.getImageUrl(responseItem)
                val orientation = imageDtoMapper.getOrientation(responseItem)
                carouselImages.add(
                    CarouselImageViewModel(
                        imageUrl = url,
                        imageType = orientation
                    )
                )
            }
            label = stringProvider.getTranslation(productNameKey ?: "")
            selectedIndex = SummaryMapperUtils.getTransportIconRes(this)
            // Inside apply, this is the matched transport; its rows are appended to the inherited
            // viewModels after the label and selectedIndex have been set.
            viewModels.addAll(matchingProduct.toViewModels())
        }
        return ProductMappedData(
            list = viewModels,
            selectedIndex = selectedIndex,
            title = label ?: "",
            carouselImages = carouselImages
        )
    }
}
