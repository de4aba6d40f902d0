/*
 * Turns a destination details response into the ordered list of UI items for a category screen.
 * map ignores categoryDetails and passes the work to buildUiModel. buildUiModel picks the toolbar
 * title and then one of three layouts by the category string: an overview (first info block,
 * recommendations, excursion carousel) for five named categories, a separator-led list of titled
 * content blocks for entry requirements, or a header/content/separator list for every other
 * category. Sections with no data come back as null and are skipped by addAllIfNotNull. Free text
 * goes through GenericContentTypeMapper, which may produce no item for a block.
 */
package com.valraren.tda.components.destinationcontent.mappers.details.ui

import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarouselItem
import com.valraren.network.models.response.destinations.common.DestinationRecomendation
import com.valraren.network.models.response.destinations.common.DestinationRecommendations
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.compkit.extensions.addAllIfNotNull
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.destinationcontent.mappers.DestinationCategoryTypes
import com.valraren.tda.components.destinationcontent.mappers.content.StylesType
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationDetailsUiModel
import com.valraren.tda.core.resources.StringProvider

internal class CategoryScreenMapper(
    private val stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentTypeMapper
) : DestinationDetailsScreenMapper {

    /**
     * categoryDetails is accepted only to satisfy the interface and is not used here.
     */
    override fun map(
            response: DestinationDetailsResponse,
            category: String,
            categoryDetails: String?,
            toolbarTitle: String?
        ): DestinationDetailsUiModel {
            return buildUiModel(response, category, toolbarTitle)
        }

    /**
     * Returns null when there is no carousel. Otherwise it returns a separator, the carousel, an
     * optional call-to-action button and a closing separator, so a carousel with a cta yields four
     * items and one without yields three.
     */
    private fun excursionSection(
        excursions: DestinationExcursionCarousel?
    ): List<BaseViewModel>? = if (excursions != null) buildList {
        add(SeparatorViewModel(20008))
        add(
            DestinationCarouselUiModel(
                list = excursions.items.excursionItems(),
                headerTitle = stringProvider.getTranslation(excursions.title),
                headerSubtitle = stringProvider.getTranslation(excursions.subtitle.orEmpty()),
                carouselStyle = StylesType.styleCode(excursions.style)
            )
        )
        // The button is added only when cta is non-null; its title is translated and its target is
        // passed on unchanged.
        addIfNotNull(
            excursions.cta?.run {
                PrimaryButtonViewModel(
                    title = stringProvider.getTranslation(title),
                    target = target
                )
            }
        )
        add(SeparatorViewModel(20005))
    } else null

    /**
     * Returns a separator for every index except the last, so three info blocks get separators
     * after index 0 and 1 only.
     */
    private fun separator(
        basicInfo: List<DestinationBasicInfo>,
        index: Int
    ): SeparatorViewModel? {
        return if (basicInfo.lastIndex != index) {
            SeparatorViewModel(20008)
        } else null
    }

    private fun buildUiModel(
        response: DestinationDetailsResponse,
        category: String,
        toolbarTitle: String?
    ): DestinationDetailsUiModel {
        // An explicit toolbarTitle wins; otherwise the title comes from the string resource
        // registered for the category.
        val headerText = toolbarTitle
            ?: stringProvider.getString(DestinationCategoryTypes.headerTextFor(category))

        // The category is compared with each entry's categoryName; any string that matches none of
        // them falls to the else branch.
        val basicInfoItems = when (category) {
            DestinationCategoryTypes.BEST_BEACHES.categoryName,
            DestinationCategoryTypes.SHOPPING.categoryName,
            DestinationCategoryTypes.NIGHTLIFE.categoryName,
            DestinationCategoryTypes.TRENDS_AND_EVENTS.categoryName,
            DestinationCategoryTypes.FOOD_AND_BEVERAGE.categoryName -> {
                response.overviewItems()
            }

            DestinationCategoryTypes.ENTRY_REQUIREMENTS.categoryName -> {
                response.basicInfo.entryRequirementItems()
            }

            else -> response.basicInfo.basicInfoItems()
        }

        return DestinationDetailsUiModel(
            toolbarTitle = headerText,
            content = basicInfoItems
        )
    }

    /**
     * For each block this adds a header, then the mapped content if there is any, then a separator
     * between blocks. Two blocks give header, content, separator, header, content. Titles here are
     * used raw, while firstInfoSection translates them.
     */
    private fun List<DestinationBasicInfo>.basicInfoItems(): List<BaseViewModel> {
        return buildList {
            this@basicInfoItems.forEachIndexed { index, infoItem ->
                add(
                    HeaderTitleUiModel(
                        title = infoItem.title,
                    )
                )
                addIfNotNull(genericContentTypeMapper.mapContent(infoItem.text))
                addIfNotNull(separator(this@basicInfoItems, index))
            }
        }
    }

    /**
     * Uses only the first info block and ignores the rest; returns null when basicInfo is empty.
     */
    private fun firstInfoSection(
        basicInfo: List<DestinationBasicInfo>
    ): List<BaseViewModel>? = basicInfo.firstOrNull()?.run {
        buildList {
            add(
                HeaderTitleUiModel(
                    title = stringProvider.getTranslation(title),
                )
            )
            addIfNotNull(genericContentTypeMapper.mapContent(text))
        }
    }

    /**
     * takeIf drops a recommendations object whose list is empty, so no stray separator and header
     * appear for an empty section.
     */
    private fun recommendationsSection(
        recommendations: DestinationRecommendations?
    ): List<BaseViewModel>? = recommendations?.takeIf {
        it.recommendationList.isNotEmpty()
    }?.run {
        buildList {
            add(SeparatorViewModel(20008))
            add(
                HeaderTitleUiModel(
                    title = stringProvider.getTranslation(title)
                )
            )
            addAll(recommendationList.recommendationItems())
        }
    }

    /**
     * Title, subtitle, target and image URL are passed through untranslated.
     */
    private fun List<DestinationRecomendation>.recommendationItems(): List<BaseViewModel> =
        map {
            ImageTitleSubtitleUiModel(
                title = it.title,
                subtitle = it.subtitle,
                target = it.target,
                imageUrl = it.imageUrl
            )
        }

    /**
     * Excursion items use carouselType 1, while the interests mapper uses 2. A missing subtitle
     * becomes an empty string.
     */
    private fun List<DestinationExcursionCarouselItem>.excursionItems(): List<DestinationCarouselItemUiModel> {
        return map {
            DestinationCarouselItemUiModel(
                title = it.name,
                subtitle = it.subtitle.orEmpty(),
                target = it.target,
                imageUrl = it.imageUrl,
                carouselType = 1
            )
        }
    }

    /**
     * The three fixed separators always come first, so an empty list still yields exactly those
     * three items. Each block is then mapped with its title, and a 20013 separator follows it even
     * when mapContent returns null.
     */
    private fun List<DestinationBasicInfo>.entryRequirementItems(): List<BaseViewModel> = buildList {
        add(SeparatorViewModel(20005))
        add(SeparatorViewModel(20010))
        add(SeparatorViewModel(20013))

        this@entryRequirementItems.forEach {
            addIfNotNull(
                genericContentTypeMapper.mapContent(
                    content = it.text,
                    title = it.title
                )
            )
            add(SeparatorViewModel(20013))
        }
    }

    /**
     * Sections are added in a fixed order: first info, recommendations, excursions. Any that
     * return null are left out.
     */
    private fun DestinationDetailsResponse.overviewItems(): List<BaseViewModel> {
        return buildList {
            addAllIfNotNull(
                firstInfoSection(
                    basicInfo = basicInfo
                )
            )
            addAllIfNotNull(
                recommendationsSection(
                    recommendations = recommendations
                )
            )
            addAllIfNotNull(excursionSection(excursionCarousel))
        }
    }
}
