/*
 * Turns a booking's accommodation list into the content of one hotel tab. mapTabContent finds the
 * accommodation that matches the service id. It then gathers the tab items from
 * HotelTabDetailsDataMapper, along with the hotel name, destination, brand banner image, carousel
 * images, a share model and a concept icon, into one TabContentMappedData. The share text is
 * chosen from the booking phase that BookingUtils reports. The concept icon comes from a fixed
 * table of concept ids.
 */
package com.valraren.tda.components.hotel.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.R
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ConceptViewModel
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.hotel.entities.HotelCheckInAvailability
import com.valraren.tda.components.hotel.utils.MapperUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.utils.BookingUtils
import kotlin.math.abs

class HotelTabDataMapper(
    private val stringProvider: StringProvider,
    private val hotelTabDetailsDataMapper: HotelTabDetailsDataMapper,
    private val dateHelper: DateHelper,
    private val accommodationUtils: AccommodationUtils,
    private val bookingUtils: BookingUtils
) {
    fun mapTabContent(
        tabType: Int,
        hotelServiceId: String?,
        booking: Booking?,
        accommodations: List<Accommodation>?,
        hotelCheckIn: HotelCheckInAvailability
    ): TabContentMappedData {
        // Matches case-insensitively against either the unique data id or the serviceId, and the
        // first match wins. A null or empty list, or no match, returns createEmpty. With a null
        // hotelServiceId, Kotlin's nullable equals treats a null id or serviceId as a match.
        val accommodation = accommodations?.firstOrNull {
            hotelServiceId.equals(accommodationUtils.getUniqueDataId(it), true) ||
            hotelServiceId.equals(it.serviceId, true)
        } ?: return TabContentMappedData.createEmpty

        // Arguments are passed by position, so their order must follow the TabContentMappedData
        // constructor. A missing name becomes "" in both the title and the share text.
        return TabContentMappedData(
            hotelTabDetailsDataMapper.buildTabItems(tabType, accommodation, booking, hotelCheckIn),
            accommodation.name.orEmpty(),
            accommodationUtils.getDestinationName(accommodation),
            accommodation.hotelBrandBanner?.image,
            tabType,
            getCarouselViewModels(accommodation),
            createShareModel(booking, accommodation.name.orEmpty()),
            createConceptViewModel(accommodation.concept?.id)
        )
    }

    private fun getCarouselViewModels(accommodation: Accommodation): List<CarouselImageViewModel> {
        // When there is no carousel, the plain images list is wrapped in a CarouselResponse so
        // that both cases map through the same MapperUtils call.
        val carouselObjects = accommodation.carousel ?: CarouselResponse(accommodation.images)
        return MapperUtils.mapCarouselImages(carouselObjects)
    }

    private fun createConceptViewModel(conceptId: String?): ConceptViewModel {
        // Ids are compared exactly and are case-sensitive. Several ids share one icon. The ids in
        // the second-to-last group yield -1, while a null or unlisted id yields 0.
        val icon = when (conceptId) {
            "blue_village", "family_life", "blue_village_family_life" -> R.mipmap.hotel_blue_village_family_life
            "suneo_club" -> R.mipmap.hotel_suneo_club
            "robinson" -> R.mipmap.hotel_robinson
            "riu" -> R.mipmap.hotel_riu
            "sensatori" -> R.mipmap.hotel_sensatori
            "tui_magic_life" -> R.mipmap.hotel_tui_magic_life
            "splashworld" -> R.mipmap.hotel_splash_world
            "sensimar" -> R.mipmap.hotel_sensimar
            "blue_star" -> R.mipmap.hotel_blue_star
            "blue_couples", "holiday_villages", "scene", "magic_life", "blue_village_exotic" -> -1
            else -> 0
        }

        // The raw concept id, which may be null, is kept as the text next to the icon.
        return ConceptViewModel(icon).apply { text = conceptId }
    }

    // Picks the share text for the booking phase: 0 before the trip, 1/3 on the day, 2/4 during, else after.
    private fun createShareModel(booking: Booking?, accommodationName: String): ShareModel {
        // A null booking makes the when subject null, so it falls to the else branch and the
        // post-trip text is used.
        return when (booking?.let { bookingUtils.getBookingPhase(it) }) {
            0 -> {
                // The backslashes in each token escape its square brackets. This branch fills in
                // two tokens, and the other branches fill in only the hotel name.
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_pre,
                    Pair("\\[hotel_name\\]", accommodationName),
                    Pair(
                        "\\[number_of_days\\]",
                        abs(
                            dateHelper.daysBetween(
                                dateHelper.now(), bookingUtils.getDepartureDate(booking)
                            )
                        ).toString()
                    )
                )
            }
            1, 3 -> {
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_today,
                    Pair("\\[hotel_name\\]", accommodationName)
                )
            }
            2, 4 -> {
                ShareModel(
                    stringProvider,
                    "Hotel",
                    R.string.hotel_share_during,
                    Pair("\\[hotel_name\\]", accommodationName)
                )
            }
            else -> ShareModel(
                stringProvider,
                "Hotel",
                R.string.hotel_share_post,
                Pair("\\[hotel_name\\]", accommodationName)
            )
        }
    }
}
