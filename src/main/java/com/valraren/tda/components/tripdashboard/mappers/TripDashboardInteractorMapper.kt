/*
 * Turns a booking and its trip dashboard response into the ordered list of items the dashboard
 * shows. mapToUiModels chooses between two layouts. A cancelled booking gets a switcher item and a
 * cancellation card built from the booking's error, and the response is ignored. Any other booking
 * gets the switcher, a header, section headers with their tiles, and a footer. Text is resolved
 * through StringProvider, icons come from a fixed name table, and messages tiles are found by
 * comparing each target with a URI built from config strings.
 */
package com.valraren.tda.components.tripdashboard.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.tripdashboard.FooterResponse
import com.valraren.network.models.response.tripdashboard.HeaderResponse
import com.valraren.network.models.response.tripdashboard.SectionResponse
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.tda.R
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBookingCancelledUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardFooterUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardHeaderUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardModelsWrapper
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardSwitcherUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileHeaderUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.data.models.api.booking.isCancelled

class TripDashboardInteractorMapper(
    private val stringProvider: StringProvider,
    private val routeFactoryUtils: IRouteFactoryUtils,
    private val dateUtils: DateHelper
) {

    fun mapToUiModels(
        booking: Booking,
        tripDashboardResponse: TripDashboardResponse
    ): TripDashboardModelsWrapper {
        val models: MutableList<TripDashboardBaseItemUiModel> = mutableListOf()
        // Stays null for cancelled bookings, so the wrapper then carries no header background
        // image.
        var headerImageUrl: String? = null
        if (booking.isCancelled()) {
            models.addAll(buildCancelledItems(booking))
        } else {
            models.add(
                TripDashboardSwitcherUiModel(
                    text = stringProvider.getString(R.string.trip_booking_list_banner_cta)
                )
            )
            // Items keep this order: switcher, header, sections, footer. For example, one titled
            // section with two tiles gives six items: switcher, header, tile header, two tiles,
            // footer.
            models.add(mapHeader(booking, tripDashboardResponse.header))
            models.addAll(mapSections(tripDashboardResponse.sections))
            models.add(mapFooter(tripDashboardResponse.footer))

            headerImageUrl = tripDashboardResponse.header.image
        }

        return TripDashboardModelsWrapper(
            items = models,
            booking = booking,
            headerBackgroundImageUrl = headerImageUrl
        )
    }

    /**
     * Both constructors return non-null values, so this list always has exactly two items. Each
     * error-derived field is null when the error or that part of it is missing, and the CTA title
     * is translated only when present.
     */
    private fun buildCancelledItems(
        booking: Booking
    ) = listOfNotNull(
        TripDashboardSwitcherUiModel(
            text = stringProvider.getString(R.string.trip_booking_list_banner_cta)
        ),
        TripDashboardBookingCancelledUiModel(
            header = stringProvider.getString(R.string.trip_dashboard_booking_cancelled),
            title = booking.error?.errorDetails?.bookingStatusTitle,
            text = booking.error?.errorDetails?.userMessage,
            ctaText = booking.error?.cta?.title?.let { stringProvider.getTranslation(it) },
            ctaTarget = booking.error?.cta?.target
        )
    )

    private fun mapHeader(booking: Booking, header: HeaderResponse): TripDashboardHeaderUiModel {
        // Uses the first transport's departure time, falling back to the booking start date when
        // there is no transport or no departure time.
        val departureDateTime = booking.productDetails?.transports
            ?.firstOrNull()?.departureDateTime
            ?: booking.startDate
        return TripDashboardHeaderUiModel(
            destinationName = stringProvider.getTranslation(header.tripSwitcher.title),
            dates = stringProvider.getTranslation(header.tripSwitcher.subtitle),
            numOfDays = departureDateTime
                ?.run {
                    // Only a positive count is kept. A departure three days after now gives "3",
                    // while a count of zero or less gives a null numOfDays.
                    dateUtils.countDaysBetween(dateUtils.getNow(), this).takeIf { days -> days > 0 }
                }
                ?.toString(),
            daysText = stringProvider.getString(R.string.core_common_days_label)
        )
    }

    private fun mapSections(sections: List<SectionResponse>): List<TripDashboardBaseItemUiModel> {
        val list = mutableListOf<TripDashboardBaseItemUiModel>()
        // index is the position in the response list, including sections without a title, so
        // header indices can skip. For sections [untitled, titled], the one header gets
        // sectionIndex 1.
        sections.forEachIndexed { index, section ->
            section.title?.let {
                list.add(
                    TripDashboardTileHeaderUiModel(
                        title = stringProvider.getTranslation(it),
                        sectionId = section.sectionId,
                        sectionIndex = index
                    )
                )
            }
            // Every tile becomes an item, even without a section title. isBadgeVisible is always
            // false here, and isBadgeActive is true only for tiles whose target is the messages
            // URI.
            section.tiles.forEach { tile ->
                list.add(
                    TripDashboardTileUiModel(
                        iconResId = mapIcon(tile.icon),
                        sectionId = section.sectionId,
                        label = stringProvider.getTranslation(tile.name),
                        isBadgeVisible = false,
                        target = tile.target,
                        isBadgeActive = isMessagesTarget(tile.target)
                    )
                )
            }
        }
        return list
    }

    /**
     * An unknown icon name yields null instead of failing, so new server icon names leave the tile
     * without an icon.
     */
    private fun mapIcon(iconName: String): Int? {
        return when (iconName) {
            "information" -> R.drawable.ic_information
            "myDocuments" -> R.drawable.ic_tab_documents
            "camera" -> R.drawable.ic_camera
            "extrasAndUpgrades" -> R.drawable.ic_add
            "calendar" -> R.drawable.ic_calender
            "chat" -> R.drawable.ic_chat
            "hotel" -> R.drawable.ic_hotel
            "manageBooking" -> R.drawable.ic_manage_booking
            "boardingPass" -> R.drawable.ic_tab_boarding_pass
            "location" -> R.drawable.ic_location
            "contact" -> R.drawable.ic_phone
            "tickCheckbox" -> R.drawable.ic_dashboard_checklist
            "weather" -> R.drawable.ic_tab_weather
            "managePayments" -> R.drawable.ic_manage_payments
            else -> null
        }
    }

    /**
     * The URI is rebuilt from config strings on every call, which is once per tile. The match is
     * exact string equality, so a target that differs in any character is not treated as messages.
     */
    private fun isMessagesTarget(target: String): Boolean {
        val messageUri =
            routeFactoryUtils.createUriBuilder(
                stringProvider.getString(R.string.app_config_scheme),
                stringProvider.getString(R.string.module_config_name_messages)
            ).toString()
        return target == messageUri
    }

    /**
     * Each field is null when its source is absent; title, description and CTA title are
     * translated, and the CTA target is copied as given.
     */
    private fun mapFooter(footer: FooterResponse): TripDashboardFooterUiModel {
        return TripDashboardFooterUiModel(
            title = footer.title?.let { stringProvider.getTranslation(it) },
            subtitle = footer.description?.let { stringProvider.getTranslation(it) },
            ctaTitle = footer.cta?.title?.let { stringProvider.getTranslation(it) },
            ctaTarget = footer.cta?.target
        )
    }
}
