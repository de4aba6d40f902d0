/*
 * Turns a list of booked insurances into the rows, label, icon index and carousel images for one
 * holiday-summary item. mapInsurances picks the single insurance that matches this mapper's item.
 * It then appends rows to the inherited viewModels list, first through addInsuranceViewModels and
 * then, for travel cover only, through addPassengerViewModels for each passenger. The subtype
 * checks decide which rows appear: travel cover adds start and end dates and per-passenger blocks,
 * cancellation cover adds booking and departure dates, and any non-travel cover adds one row of
 * joined passenger names. Rows are appended in call order, so the order of calls here is the order
 * of rows.
 */
package com.valraren.tda.components.holidaysummary.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.Insurance
import com.valraren.network.models.response.booking.garda.bookingproduct.InsurancePassenger
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ListingViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaysummary.utils.SummaryMapperUtils
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingTitleViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductTitleViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

/**
 * Results are added to the inherited viewModels and carouselImages collections rather than built
 * locally, so the data returned reflects everything added to this instance.
 */
@Suppress("TooManyFunctions")
class InsuranceMapper(
    itemType: Int,
    itemId: String,
    private val dateHelper: DateHelper,
    private val stringProvider: StringProvider,
    private val imageDtoMapper: ImageDtoMapper
) : BaseSingleProductMapper(itemType, itemId) {

    /**
     * If no insurance matches, nothing is added and the returned data holds only what the
     * inherited collections already contain, with a null label turned into an empty string.
     */
    fun mapInsurances(insurances: List<Insurance>): ProductMappedData {
        // Pick the insurance whose generated id matches this item's id
        insurances
            .firstOrNull { name.equals(selectByType(it.serviceId, buildInsuranceKey(it)), ignoreCase = true) }
            ?.also { insurance ->
                label = stringProvider.getTranslation(insurance.productName)
                selectedIndex = SummaryMapperUtils.getInsuranceIconRes()

                // The shared detail rows are added before any passenger rows, so passenger
                // information always appears after the insurance details.
                addInsuranceViewModels(insurance)

                // Non-travel cover shows all insured people as one row of joined names. Travel
                // cover instead gets a block per passenger; null or empty personDetails adds
                // nothing.
                if (!isTravelInsurance(insurance)) {
                    viewModels.add(SeparatorViewModel(20005))
                    val names = SummaryMapperUtils.joinInsurancePassengerNames(insurance.personDetails)
                    viewModels.add(
                        ProductListingViewModel(
                            titleId = R.string.holiday_summary_passengers,
                            description = names
                        )
                    )
                } else insurance.personDetails?.let { passengers ->
                    if (passengers.isNotEmpty()) passengers.forEach(::addPassengerViewModels)
                }

                // Images feed the carousel, not the row list, and a null images list leaves the
                // carousel unchanged.
                insurance.images?.forEach { image ->
                    val imageUrl = imageDtoMapper.getImageUrl(image)
                    val orientation = imageDtoMapper.getOrientation(image)

                    carouselImages.add(
                        CarouselImageViewModel(imageUrl = imageUrl, imageType = orientation)
                    )
                }
            }

        // This return runs whether or not a match was found.
        return ProductMappedData(viewModels, selectedIndex, label ?: "", carouselImages)
    }

    /**
     * Each optional text field adds its row only when it is non-null and non-empty, while the
     * separators and the closing insured-count row are always added.
     */
    fun addInsuranceViewModels(insurance: Insurance) {
        viewModels.add(SeparatorViewModel(20005))
        viewModels.add(SeparatorViewModel(20005))
        // A non-empty title adds two rows: a fixed heading and the title text itself.
        if (insurance.title.orEmpty().isNotEmpty()) {
            viewModels.add(
                ProductTitleViewModel(
                    desTitle = stringProvider.getString(R.string.product_insurance_you_booked)
                )
            )
            viewModels.add(
                ProductListingViewModel(desTitle = "", description = insurance.title ?: "")
            )
        }

        viewModels.add(SeparatorViewModel(20005))
        if (insurance.insuredAmount.orEmpty().isNotEmpty()) {
            viewModels.add(SeparatorViewModel(20005))
            viewModels.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_insurance_amount),
                    description = insurance.insuredAmount ?: ""
                )
            )
        }
        // The validity text replaces the [number_of_days] placeholder, so a validity of "14" is
        // shown inside the days string as 14.
        if (insurance.validity.orEmpty().isNotEmpty()) {
            viewModels.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_insurance_validity),
                    description = stringProvider.getStringWithPairs(
                        R.string.product_insurance_no_of_days,
                        Pair("\\[number_of_days\\]", insurance.validity)
                    )
                )
            )
        }
        if (insurance.coverage.orEmpty().isNotEmpty()) {
            viewModels.add(
                ProductListingViewModel(
                    desTitle = stringProvider.getString(R.string.product_insurance_coverage),
                    description = insurance.coverage ?: ""
                )
            )
        }

        // Start and end dates appear only for travel cover; a date that formatTimestamp returns
        // null for is shown as an empty description.
        if (isTravelInsurance(insurance)) {
            insurance.startDate?.let {
                viewModels.add(
                    ProductListingViewModel(
                        desTitle = stringProvider.getString(R.string.product_insurance_start_date),
                        description = dateHelper.formatTimestamp(it) ?: ""
                    )
                )
            }
            insurance.endDate?.let {
                viewModels.add(
                    ProductListingViewModel(
                        desTitle = stringProvider.getString(R.string.product_insurance_end_date),
                        description = dateHelper.formatTimestamp(it) ?: ""
                    )
                )
            }
        }
        viewModels.add(SeparatorViewModel(20005))
        // Booking and departure dates appear only for cancellation cover; a null date skips its
        // row.
        if (isCancellationInsurance(insurance)) {
            insurance.bookingDate?.let {
                viewModels.add(
                    ProductListingViewModel(
                        titleId = R.string.product_insurance_booking_date,
                        description = dateHelper.formatTimestamp(it) ?: ""
                    )
                )
            }
            insurance.departureDate?.let {
                viewModels.add(
                    ProductListingViewModel(
                        titleId = R.string.product_insurance_departure_date,
                        description = dateHelper.formatTimestamp(it) ?: ""
                    )
                )
            }
        }
        viewModels.add(SeparatorViewModel(20005))
        // Only an insuredCount of exactly 1 uses the singular string, so 0 or 3 use the plural;
        // for 3, [number_of_persons] is filled with "3".
        viewModels.add(
            ProductListingViewModel(
                titleId = R.string.product_insurance_for,
                description = stringProvider.getStringWithPairs(
                    if (insurance.insuredCount == 1) R.string.number_of_person
                    else R.string.number_of_persons,
                    Pair("\\[number_of_persons\\]", insurance.insuredCount.toString())
                )
            )
        )
    }

    /**
     * Adds one passenger block: a name heading, optional date-of-birth and cover rows, a
     * separator, and then one row per insuranceCover entry with its translated name and its value.
     */
    fun addPassengerViewModels(insurancePassenger: InsurancePassenger) {
        viewModels.add(
            ProductListingTitleViewModel(desTitle = insurancePassenger.fullName ?: "")
        )
        insurancePassenger.dob?.let {
            viewModels.add(
                ProductListingViewModel(
                    titleId = R.string.product_insurance_dob,
                    description = dateHelper.formatTimestamp(it) ?: ""
                )
            )
        }
        if (insurancePassenger.cover.orEmpty().isNotEmpty()) {
            viewModels.add(
                ProductListingViewModel(
                    titleId = R.string.product_insurance_cover,
                    description = insurancePassenger.cover ?: ""
                )
            )
        }
        viewModels.add(SeparatorViewModel(20005))
        insurancePassenger.insuranceCover?.forEach { cover ->
            viewModels.add(
                ListingViewModel(
                    text = stringProvider.getTranslation(cover.name ?: ""),
                    subText = cover.value ?: ""
                )
            )
        }
    }

    /**
     * The comparison ignores case, so "travel insurance" also matches; a null subtype matches
     * neither this check nor the cancellation check.
     */
    fun isTravelInsurance(insurance: Insurance) =
        "Travel Insurance".equals(insurance.productSubType, ignoreCase = true)

    fun isCancellationInsurance(insurance: Insurance) =
        "Cancellation Insurance".equals(insurance.productSubType, ignoreCase = true)

    /**
     * Joins serviceId and startDate as text, so a serviceId of "INS" with a startDate of 1000
     * gives "INS1000". mapInsurances passes this key to selectByType to match the insurance
     * against the item name.
     */
    fun buildInsuranceKey(insurance: Insurance): String =
        insurance.serviceId + insurance.startDate

    companion object
}
