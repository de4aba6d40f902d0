/*
 * Turns the experiences tab of a destination into a tab header plus an ordered list of rows: an
 * optional description, an optional excursion carousel, an optional view-all button and a closing
 * separator. Titles go through stringProvider.getTranslation, while the description is handed to
 * genericContentTypeMapper.
 */
package com.valraren.tda.components.destinationcontent.mappers.content.ui

import com.valraren.network.models.response.destinations.common.DestinationCtaViewAll
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.destination.DestinationTabContent
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.destinationcontent.mappers.content.StylesType
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.core.resources.StringProvider

class ExperiencesTabMapper(
    private val stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentTypeMapper
) : DestinationTabMapper {

    /**
     * Returns null when the carousel has no cta, so no button row is added.
     */
    private fun buildCtaButton(cta: DestinationCtaViewAll?) =
        cta?.let {
            PrimaryButtonViewModel(
                title = stringProvider.getTranslation(it.title),
                target = it.target
            )
        }

    /**
     * A null carousel yields null and no row, and a null subtitle is passed to getTranslation as
     * an empty string rather than dropped. Only the first six items become cards: ten items give
     * six cards, three give three.
     */
    private fun buildExcursionCarousel(excursions: DestinationExcursionCarousel?) =
        excursions?.let { destinationExcursionCarousel ->
            DestinationCarouselUiModel(
                headerTitle = stringProvider.getTranslation(destinationExcursionCarousel.title),
                headerSubtitle = stringProvider.getTranslation(destinationExcursionCarousel.subtitle ?: ""),
                carouselStyle = StylesType.styleCode(destinationExcursionCarousel.style),
                list = destinationExcursionCarousel.items.take(6).map {
                    // Every card gets carouselType 1 regardless of the carousel's style code.
                    DestinationCarouselItemUiModel(
                        title = it.name,
                        target = it.target,
                        imageUrl = it.imageUrl,
                        carouselType = 1
                    )
                }
            )
        }

    /**
     * Rows are added in a fixed order, and the separator is always added, so a tab with no
     * description and no excursions still yields a one-item list.
     */
    private fun buildTabContent(
        destinationTabContent: DestinationTabContent
    ): List<BaseViewModel> = buildList {
        addIfNotNull(destinationTabContent.description?.let { genericContentTypeMapper.mapDescription(it) })
        addIfNotNull(buildExcursionCarousel(destinationTabContent.excursions))
        // The button depends on excursions being present, so a cta is never shown without its
        // carousel.
        addIfNotNull(buildCtaButton(destinationTabContent.excursions?.cta))
        add(SeparatorViewModel(20005))
    }

    /**
     * Returns null for null content; otherwise returns a single-entry map whose key is the
     * translated tab title with the given tag and type.
     */
    override fun mapTab(
        tabContent: DestinationTabContent?,
        tabTag: Int,
        tabType: String,
    ): Map<TabViewModel, List<BaseViewModel>>? =
        tabContent?.let { tabs ->
            mapOf(
                TabViewModel(
                    title = stringProvider.getTranslation(tabs.title),
                    tag = tabTag,
                    tabType = tabType
                ) to buildTabContent(tabs)
            )
        }

}
