/*
 * Converts a trip dashboard network response into the entity stored for one booking id. Only the
 * trip switcher title and subtitle are translated here. Footer texts, section titles and tile
 * names are copied as they arrive, keeping the response's structure and order.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.tda.components.tripdashboard.models.db.dashboard.Cta
import com.valraren.tda.components.tripdashboard.models.db.dashboard.Footer
import com.valraren.tda.components.tripdashboard.models.db.dashboard.Header
import com.valraren.tda.components.tripdashboard.models.db.dashboard.Section
import com.valraren.tda.components.tripdashboard.models.db.dashboard.Tile
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardEntity
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardResponseEntity
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripSwitcher
import com.valraren.tda.core.resources.StringProvider

class TripDashboardNetworkMapper(
    val stringProvider: StringProvider
) {
    fun toEntity(
        tripDashboardResponse: TripDashboardResponse,
        bookingId: String
    ): TripDashboardEntity {
        // Inside this `with` block, image and tripSwitcher.target come from the header receiver.
        // The title and subtitle reach the same header through the full path before translation.
        val header = with(tripDashboardResponse.header) {
            Header(
                image = image,
                tripSwitcher = TripSwitcher(
                    title = stringProvider.getTranslation(tripDashboardResponse.header.tripSwitcher.title),
                    subtitle = stringProvider.getTranslation(tripDashboardResponse.header.tripSwitcher.subtitle),
                    target = tripSwitcher.target
                )
            )
        }
        val footer = with(tripDashboardResponse.footer) {
            Footer(
                title = title,
                description = description,
                cta = cta?.let {
                    Cta(
                        title = it.title,
                        target = it.target
                    )
                }
            )
        }
        // Sections and their tiles map one to one in response order, and an empty list gives an
        // empty list. widgetsAvailable and title are kept per section.
        val sections = tripDashboardResponse.sections.map { sectionResponse ->
            Section(
                sectionId = sectionResponse.sectionId,
                tiles = sectionResponse.tiles.map { tileResponse ->
                    Tile(
                        icon = tileResponse.icon,
                        name = tileResponse.name,
                        target = tileResponse.target,
                    )
                },
                widgetsAvailable = sectionResponse.widgetsAvailable,
                title = sectionResponse.title,
            )
        }

        // bookingId is stored alongside the response entity, linking this dashboard to the booking
        // it was fetched for.
        return TripDashboardEntity(
            TripDashboardResponseEntity(
                header = header,
                sections = sections,
                footer = footer
            ),
            bookingId = bookingId
        )
    }
}
