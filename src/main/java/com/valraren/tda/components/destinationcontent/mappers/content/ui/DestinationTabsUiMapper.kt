/*
 * Builds the destination screen model from a response. The name becomes the title, the cover image
 * becomes the single carousel image, and each tab's content goes to its tab mapper with the tag
 * and type from TabTypes. Results are collected in insertion order, so tabs appear as explore,
 * experience, welcome, then faq.
 */
package com.valraren.tda.components.destinationcontent.mappers.content.ui

import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.network.models.response.destinations.destination.DestinationTabs
import com.valraren.tda.compkit.extensions.putAllIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationsUiModel

class DestinationTabsUiMapper(
    private val exploreTabMapper: ExploreTabMapper,
    private val experiencesTabMapper: ExperiencesTabMapper,
    private val welcomeAndFaqMapper: WelcomeAndFaqMapper
) {

    /**
     * These tags and type strings are passed into each TabViewModel; welcome and faq share one
     * mapper and are told apart only by these values.
     */
    enum class TabTypes(val tag: Int, val type: String) {
        EXPLORE(0, "explore"),
        EXPERIENCE(1, "experience"),
        WELCOME(2, "welcome"),
        FAQ(3, "faq")
    }

    /**
     * A LinkedHashMap keeps the tab order stable; each tab mapper returns null when its content is
     * null, and putAllIfNotNull is handed that result directly.
     */
    private fun buildTabs(tabs: DestinationTabs): Map<TabViewModel, List<BaseViewModel>> =
        LinkedHashMap<TabViewModel, List<BaseViewModel>>().apply {
            putAllIfNotNull(exploreTabMapper.mapTab(
                tabs.explore,
                tabTag = TabTypes.EXPLORE.tag,
                tabType = TabTypes.EXPLORE.type,
            ))
            putAllIfNotNull(experiencesTabMapper.mapTab(
                tabs.experiences,
                tabTag = TabTypes.EXPERIENCE.tag,
                tabType = TabTypes.EXPERIENCE.type,
            ))
            putAllIfNotNull(welcomeAndFaqMapper.mapTab(
                tabs.welcome,
                tabTag = TabTypes.WELCOME.tag,
                tabType = TabTypes.WELCOME.type,
            ))
            putAllIfNotNull(welcomeAndFaqMapper.mapTab(
                tabs.faq,
                tabTag = TabTypes.FAQ.tag,
                tabType = TabTypes.FAQ.type,
            ))
        }

    /**
     * carouselImages always holds exactly one entry, built from coverImageUrl.
     */
    fun mapDestination(
        response: DestinationResponse
    ): DestinationsUiModel =
        DestinationsUiModel(
            title = response.name,
            carouselImages = listOf(
                CarouselImageViewModel(
                    imageUrl = response.coverImageUrl
                )
            ),
            tabs = buildTabs(response.tabs)
        )

}
