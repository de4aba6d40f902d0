/*
 * Turns a destination tab's network content into one tab header plus an ordered list of view
 * models for the Explore layout. mapTab is the entry point, and mapTabContent stacks the
 * description, the banner, then the what-to-do, sites-of-interest, recommendations and excursion
 * sections in a fixed order. Each private section mapper returns an empty list or null when its
 * input is null, so missing sections simply disappear. Every visible title passes through
 * stringProvider, and free-form text is delegated to genericContentTypeMapper.
 */
package com.valraren.tda.components.destinationcontent.mappers.content.ui

import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarouselItem
import com.valraren.network.models.response.destinations.common.DestinationRecommendations
import com.valraren.network.models.response.destinations.destination.DestinationBanner
import com.valraren.network.models.response.destinations.destination.DestinationSitesOfInterest
import com.valraren.network.models.response.destinations.destination.DestinationTabContent
import com.valraren.network.models.response.destinations.destination.DestinationWhatToDo
import com.valraren.network.models.response.destinations.destination.DestinationWhatToDoItem
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.destinationcontent.mappers.DestinationCategoryTypes
import com.valraren.tda.components.destinationcontent.mappers.content.StylesType
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.core.resources.StringProvider

class ExploreTabMapper(
    private val stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentTypeMapper,
) : DestinationTabMapper {

    /**
     * A null content yields null rather than an empty map; otherwise the map always has exactly
     * one entry, keyed by a tab model carrying the translated title and the caller's tag and type.
     */
    override fun mapTab(
        content: DestinationTabContent?,
        tabTag: Int,
        tabType: String,
    ): Map<TabViewModel, List<BaseViewModel>>? {
        return content?.let {
            mapOf(
                TabViewModel(
                    title = stringProvider.getTranslation(content.title),
                    tag = tabTag,
                    tabType = tabType,
                ) to mapTabContent(it)

            )
        }
    }

    /**
     * The order of the additions is the on-screen order. Recommendations and excursions are read
     * through sections.sitesOfInterest, so when that is null none of the last three sections
     * appear, and a null sections object leaves only the description and banner.
     */
    private fun mapTabContent(destinationTabContent: DestinationTabContent):
        List<BaseViewModel> {
        val tabContent = mutableListOf<BaseViewModel>()
        // Description and banner add at most one item each, and addIfNotNull is used so that a
        // null mapping (for example mapBanner on a missing banner) adds nothing.
        tabContent.addIfNotNull(genericContentTypeMapper.mapContent(destinationTabContent.description))
        tabContent.addIfNotNull(mapBanner(destinationTabContent.banner))
        tabContent.addAll(mapWhatToDo(destinationTabContent.sections?.whatToDo))
        tabContent.addAll(mapSitesOfInterest(destinationTabContent.sections?.sitesOfInterest))
        tabContent.addAll(mapRecommendations(destinationTabContent.sections?.sitesOfInterest?.recommendations))
        tabContent.addAll(mapExcursions(destinationTabContent.sections?.sitesOfInterest?.excursions))
        return tabContent
    }

    /**
     * Produces a separator, a translated header, one item per entry and an optional tertiary
     * button; a null input gives an empty list, so not even the separator is shown.
     */
    private fun mapWhatToDo(whatToDo: DestinationWhatToDo?) = buildList<BaseViewModel> {
        whatToDo?.let {
            add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_jagged))
            add(HeaderTitleUiModel(stringProvider.getTranslation(it.title)))
            addAll(mapWhatToDoItems(it.whatToDoList))
            addIfNotNull(mapWhatToDoCta(it.cta))
        }
    }

    /**
     * Covers only the section's own separator, header and text; its nested recommendations and
     * excursions are mapped separately by mapTabContent, so they follow this block.
     */
    private fun mapSitesOfInterest(sitesOfInterest: DestinationSitesOfInterest?) =
        buildList<BaseViewModel> {
            sitesOfInterest?.let {
                add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_jagged))
                add(HeaderTitleUiModel(stringProvider.getTranslation(it.title)))
                addIfNotNull(genericContentTypeMapper.mapContent(it.text))
            }
        }

    private fun mapRecommendations(destinationRecommendations: DestinationRecommendations?) =
        buildList<BaseViewModel> {
            destinationRecommendations?.let {
                add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_jagged))
                add(HeaderTitleUiModel(stringProvider.getTranslation(it.title)))
                // Recommendation titles and subtitles are passed through untranslated, unlike the
                // section title, which goes through stringProvider.
                it.recommendationList.forEach { recommendations ->
                    add(
                        ImageTitleSubtitleUiModel(
                            title = recommendations.title,
                            subtitle = recommendations.subtitle,
                            target = recommendations.target,
                            imageUrl = recommendations.imageUrl,
                        )
                    )
                }
            }
        }

    /**
     * The excursion block is the only section closed with a small-dots separator, placed after its
     * optional primary button, and since it is mapped last it ends the tab when present.
     */
    private fun mapExcursions(excursions: DestinationExcursionCarousel?) = buildList<BaseViewModel> {
        excursions?.let {
            add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_jagged))
            // A missing subtitle is translated from an empty string, and the style string is
            // turned into a code by StylesType.styleCode.
            val excursionCarouselUiModel = DestinationCarouselUiModel(
                list = mapExcursionItems(it.items),
                headerTitle = stringProvider.getTranslation(it.title),
                headerSubtitle = stringProvider.getTranslation(it.subtitle ?: ""),
                carouselStyle = StylesType.styleCode(it.style),
            )
            add(excursionCarouselUiModel)
            addIfNotNull(
                it.cta?.let { cta ->
                    PrimaryButtonViewModel(
                        title = stringProvider.getTranslation(cta.title),
                        target = cta.target,
                    )
                }
            )
            add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_small_dots))
        }
    }

    /**
     * Names and subtitles are copied as they are, with null subtitles becoming empty strings, and
     * every item carries carouselType 1.
     */
    private fun mapExcursionItems(carelems: List<DestinationExcursionCarouselItem>) =
        carelems.map {
            DestinationCarouselItemUiModel(
                title = it.name,
                subtitle = it.subtitle ?: "",
                target = it.target,
                imageUrl = it.imageUrl,
                carouselType = 1,
            )
        }

    /**
     * Missing title and CTA title fall back to empty strings before translation, while a missing
     * CTA leaves actionTarget null.
     */
    private fun mapBanner(destinationBanner: DestinationBanner?): InfoBannerUiModel? {
        return destinationBanner?.let {
            InfoBannerUiModel(
                title = stringProvider.getTranslation(destinationBanner.title ?: ""),
                subTitle = stringProvider.getTranslation(destinationBanner.text),
                actionTarget = destinationBanner.cta?.target,
                actionText = stringProvider.getTranslation(destinationBanner.cta?.title ?: ""),
            )
        }
    }

    /**
     * Keeps the input order with one translated item per entry; an empty list gives an empty
     * result.
     */
    private fun mapWhatToDoItems(whatToDoList: List<DestinationWhatToDoItem>): List<BaseViewModel> {
        val whatToDotItems: List<DestinationWhatToDoItemUiModel> = whatToDoList.map {
            DestinationWhatToDoItemUiModel(
                name = stringProvider.getTranslation(it.name),
                target = it.target,
                // -1 is the fallback icon id
                icon = DestinationCategoryTypes.iconIdFor(it.iconName) ?: -1,
            )
        }.toList()

        return whatToDotItems
    }

    /**
     * A null CTA gives null, so mapWhatToDo adds no button; a missing title or target becomes an
     * empty string.
     */
    private fun mapWhatToDoCta(whatToDoCta: CallToAction?): TertiaryButtonViewModel? =
        whatToDoCta?.let {
            TertiaryButtonViewModel(
                title = stringProvider.getTranslation(it.title ?: ""),
                target = it.target ?: "",
            )
        }
}
