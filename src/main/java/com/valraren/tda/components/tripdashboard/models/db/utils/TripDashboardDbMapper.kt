/*
 * Rebuilds a trip dashboard network response from its stored entity. It copies every field of the
 * nested header, trip switcher, sections with their tiles, and footer into the matching response
 * type. Sections and tiles keep their stored order.
 */
package com.valraren.tda.components.tripdashboard.models.db.utils

import com.valraren.network.models.response.tripdashboard.CtaResponse
import com.valraren.network.models.response.tripdashboard.FooterResponse
import com.valraren.network.models.response.tripdashboard.HeaderResponse
import com.valraren.network.models.response.tripdashboard.SectionResponse
import com.valraren.network.models.response.tripdashboard.TileResponse
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.network.models.response.tripdashboard.TripSwitcherResponse
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardEntity

class TripDashboardDbMapper {
    /**
     * `with` scopes the body to the entity's nested response entity, so bare names such as header,
     * sections and footer refer to that object.
     */
    fun buildTripDashboardResponseFrom(tripDashboardEntity: TripDashboardEntity): TripDashboardResponse = with(tripDashboardEntity.tripDashboardResponseEntity) {
        // Constructor arguments are positional, so their order must match each response class. A
        // null footer cta stays null instead of producing a CtaResponse.
        TripDashboardResponse(
            HeaderResponse(
                header.image,
                TripSwitcherResponse(
                    header.tripSwitcher.title,
                    header.tripSwitcher.subtitle,
                    header.tripSwitcher.target
                )
            ),
            sections.map { section ->
                SectionResponse(
                    section.sectionId,
                    section.widgetsAvailable,
                    section.title,
                    section.tiles.map {
                        TileResponse(
                            it.icon,
                            it.name,
                            it.target
                        )
                    }
                )
            },
            FooterResponse(
                footer.title,
                footer.description,
                footer.cta?.let { CtaResponse(it.title, it.target) }
            )
        )
    }
}
