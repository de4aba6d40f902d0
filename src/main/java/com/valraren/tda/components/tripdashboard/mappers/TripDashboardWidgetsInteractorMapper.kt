/*
 * Converts a widgets network response into a wrapper of widget UI models. mapResponse hands the
 * sections to mapSections, which, for each section in order, appends its compact widgets and then
 * its large carousels, tagging every model with the section's id so the merge step can group them
 * by section. Titles and compact subtitles are translated through StringProvider, while carousel
 * items are copied unchanged.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.network.models.response.tripdashboard.widgets.Compact
import com.valraren.network.models.response.tripdashboard.widgets.Section
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.network.models.response.tripdashboard.widgets.carousel.Item
import com.valraren.network.models.response.tripdashboard.widgets.carousel.LargeCarousel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardWidgetsModelsWrapper
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardBaseWidgetUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCompactUiModel
import com.valraren.tda.core.resources.StringProvider

class TripDashboardWidgetsInteractorMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Item title, image and target are copied as they are, without translation, keeping the
     * response order.
     */
    private fun mapCarouselItems(
        items: List<Item>
    ): List<TripDashboardWidgetCarouselItemUiModel> =
        items.map { item ->
            TripDashboardWidgetCarouselItemUiModel(
                title = item.title,
                image = item.image,
                target = item.target
            )
        }

    /**
     * A null widget list yields an empty list; a null subtitle stays null instead of being
     * translated.
     */
    private fun mapCompactWidgets(
        sectionId: String,
        widgetList: List<Compact>?
    ): List<TripDashboardWidgetCompactUiModel> =
        widgetList?.map { item ->
            TripDashboardWidgetCompactUiModel(
                widgetId = item.id,
                sectionId = sectionId,
                title = stringProvider.getTranslation(item.title),
                subTitle = item.subTitle
                    ?.let { subtitle -> stringProvider.getTranslation(subtitle) },
                icon = item.icon,
                iconUrl = item.iconURL
            )
        }.orEmpty()

    /**
     * Every carousel gets widgetType 7 whatever the response holds; a null widget list yields an
     * empty list.
     */
    private fun mapCarouselWidgets(
        sectionId: String,
        widgetList: List<LargeCarousel>?
    ): List<TripDashboardWidgetCarouselUiModel> =
        widgetList?.map { item ->
            TripDashboardWidgetCarouselUiModel(
                widgetId = item.id,
                sectionId = sectionId,
                title = stringProvider.getTranslation(item.title),
                widgetType = 7,
                itemUiModels = mapCarouselItems(items = item.items)
            )
        }.orEmpty()

    private fun mapSections(sections: List<Section>): List<TripDashboardBaseWidgetUiModel> =
        buildList {
            // The result runs section by section, compacts before carousels; the merge handles
            // widgets in this order, so a section's compacts keep their relative order ahead of
            // its first tile.
            sections.forEach { section ->
                addAll(
                    mapCompactWidgets(
                        sectionId = section.id,
                        widgetList = section.widgets.compact
                    )
                )
                addAll(
                    mapCarouselWidgets(
                        sectionId = section.id,
                        widgetList = section.widgets.largeCarousel
                    )
                )
            }
        }

    /**
     * The only public entry; the wrapper holds only widget models, with no dashboard tiles.
     */
    fun mapResponse(widgetsResponse: TripDashboardWidgetsResponse): TripDashboardWidgetsModelsWrapper =
        TripDashboardWidgetsModelsWrapper(
            items = mapSections(
                sections = widgetsResponse.sections
            )
        )
}
