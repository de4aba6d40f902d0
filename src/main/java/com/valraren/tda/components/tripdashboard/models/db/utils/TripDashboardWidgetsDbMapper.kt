/*
 * Turns a stored trip dashboard widgets entity back into the network response shape. The public
 * entry point unwraps the entity's nested response entity and maps each section. For each section,
 * the four widget lists are mapped through one helper per widget kind, and both carousel kinds
 * share one item mapper. Fully qualified names pick the network types that share simple names with
 * the imported db types. Only the sections of the nested response entity are read.
 */
package com.valraren.tda.components.tripdashboard.models.db.utils

import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgets
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.tda.components.tripdashboard.models.db.widgets.Section
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsEntity
import com.valraren.tda.components.tripdashboard.models.db.widgets.Widgets
import com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.Item
import com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.LargeCarousel
import com.valraren.tda.components.tripdashboard.models.db.widgets.carousel.SmallCarousel
import com.valraren.tda.components.tripdashboard.models.db.widgets.compact.Compact
import com.valraren.tda.components.tripdashboard.models.db.widgets.longContent.LongContent

class TripDashboardWidgetsDbMapper {

    /**
     * A null list stays null rather than becoming empty, so a section without compact widgets
     * keeps that absence; an empty list maps to an empty list.
     */
    private fun buildCompact(
        compact: List<Compact>?,
    ): List<com.valraren.network.models.response.tripdashboard.widgets.Compact>? =
        compact?.map { widget ->
            com.valraren.network.models.response.tripdashboard.widgets.Compact(
                widget.id,
                widget.title,
                widget.subTitle,
                widget.icon,
                widget.iconURL
            )
        }

    /**
     * Shared by both carousel mappers; items keep their order and copy title, subtitle, image and
     * target.
     */
    private fun buildItems(items: List<Item>): List<com.valraren.network.models.response.tripdashboard.widgets.carousel.Item> =
        items.map { item ->
            com.valraren.network.models.response.tripdashboard.widgets.carousel.Item(
                item.title,
                item.subTitle,
                item.image,
                item.target
            )
        }

    /**
     * Each carousel group keeps its id and title and has its items mapped through buildItems; a
     * null group list returns null.
     */
    private fun buildLargeCarousel(largeCarousel: List<LargeCarousel>?): List<com.valraren.network.models.response.tripdashboard.widgets.carousel.LargeCarousel>? =
        largeCarousel?.map { carouselGroup ->
            com.valraren.network.models.response.tripdashboard.widgets.carousel.LargeCarousel(
                carouselGroup.id,
                carouselGroup.title,
                buildItems(carouselGroup.items)
            )
        }

    private fun buildLongContent(longContent: List<LongContent>?): List<com.valraren.network.models.response.tripdashboard.widgets.LongContent>? =
        longContent?.map { widget ->
            com.valraren.network.models.response.tripdashboard.widgets.LongContent(
                widget.id,
                widget.title,
                widget.subTitle,
                widget.icon,
                widget.iconURL
            )
        }

    /**
     * Keeps each section's id and position, handing its widget contents to buildWidgets.
     */
    private fun buildSections(sections: List<Section>): List<com.valraren.network.models.response.tripdashboard.widgets.Section> = sections.map { section ->
        com.valraren.network.models.response.tripdashboard.widgets.Section(
            section.id,
            buildWidgets(section.widgets)
        )
    }

    private fun buildSmallCarousel(smallCarousel: List<SmallCarousel>?): List<com.valraren.network.models.response.tripdashboard.widgets.carousel.SmallCarousel>? =
        smallCarousel?.map { carouselGroup ->
            com.valraren.network.models.response.tripdashboard.widgets.carousel.SmallCarousel(
                carouselGroup.id,
                carouselGroup.title,
                buildItems(carouselGroup.items)
            )
        }

    /**
     * Passes the four lists positionally as long content, compact, small carousel, large carousel,
     * which must match the TripDashboardWidgets constructor; each list may be null independently
     * of the others.
     */
    private fun buildWidgets(widgets: Widgets) = TripDashboardWidgets(
        buildLongContent(widgets.longContent),
        buildCompact(widgets.compact),
        buildSmallCarousel(widgets.smallCarousel),
        buildLargeCarousel(widgets.largeCarousel)
    )

    /**
     * Reads sections from the entity's nested response entity through `with`.
     */
    fun buildTripDashboardWidgetsResponseFrom(tripDashboardWidgetsEntity: TripDashboardWidgetsEntity): TripDashboardWidgetsResponse = with(tripDashboardWidgetsEntity.tripDashboardResponseEntity) {
        TripDashboardWidgetsResponse(
            buildSections(sections),
        )
    }
}
