/*
 * Builds the interests screen content from a details response: the first info block, then a map of
 * the location, then an interests carousel, in that order. map ignores categoryDetails and
 * toolbarTitle, so the title always comes from the category's string resource. Each part drops out
 * when its data is missing: an empty basicInfo gives no first section, a null location gives no
 * map, and null interests give no carousel.
 */
package com.valraren.tda.components.destinationcontent.mappers.details.ui

import com.valraren.network.models.response.destinations.common.DestinationRecomendation
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.destinations.details.DestinationInterests
import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addAllIfNotNull
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.LocationUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.destinationcontent.mappers.DestinationCategoryTypes
import com.valraren.tda.components.destinationcontent.mappers.content.StylesType
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationDetailsUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationImageUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel
import com.valraren.tda.core.resources.StringProvider

internal class InterestsScreenMapper(
        private val stringProvider: StringProvider,
        private val genericContentTypeMapper: GenericContentTypeMapper
    ) : DestinationDetailsScreenMapper {

        /**
         * Unlike the category and recommendations mappers, this one never uses a passed
         * toolbarTitle.
         */
        override fun map(
            response: DestinationDetailsResponse,
            category: String,
            categoryDetails: String?,
            toolbarTitle: String?
        ): DestinationDetailsUiModel = buildUiModel(response, category)

        /**
         * Returns a two-item list: a carousel whose style is fixed to SMALL_IMAGE whatever the
         * response says, followed by a separator. The carousel has no subtitle. Returns null when
         * there are no interests.
         */
        private fun interestsSection(
            destinationInterests: DestinationInterests?
        ): List<BaseViewModel>? = if (destinationInterests != null) mutableListOf(
            DestinationCarouselUiModel(
                list = destinationInterests.interestList.interestItems(),
                headerTitle = stringProvider.getTranslation(destinationInterests.title),
                carouselStyle = StylesType.styleCode(StylesType.SMALL_IMAGE.name)
            ),
            SeparatorViewModel(20005)
        ) else null

        /**
         * Interest items use carouselType 2; the other fields are copied as they are.
         */
        private fun List<DestinationRecomendation>.interestItems(): List<DestinationCarouselItemUiModel> =
            map {
                DestinationCarouselItemUiModel(
                    title = it.title,
                    subtitle = it.subtitle,
                    target = it.target,
                    imageUrl = it.imageUrl,
                    carouselType = 2
                )
            }

        private fun buildUiModel(
            response: DestinationDetailsResponse,
            category: String
        ): DestinationDetailsUiModel = DestinationDetailsUiModel(
            toolbarTitle = stringProvider.getString(DestinationCategoryTypes.headerTextFor(category)),
            content = response.buildItems()
        )

        private fun DestinationDetailsResponse.buildItems(): List<BaseViewModel> = buildList {
            addAllIfNotNull(basicInfo.firstInfoItems())
            // The map snippet reuses the first block's subtitle, which is the same text shown as
            // the location line in firstInfoItems.
            addIfNotNull(location.locationMap(basicInfo.firstOrNull()?.subtitle))
            addAllIfNotNull(interestsSection(interests))
        }

        /**
         * Items come in this order: translated header, location line if there is a subtitle, first
         * image, mapped content with its title, second image. With three image URLs, the first is
         * placed before the text, the second after it, and the third is not used. With one URL,
         * only the leading image appears. A null or empty images list adds no image items.
         */
        private fun List<DestinationBasicInfo>.firstInfoItems(): List<BaseViewModel>? =
            firstOrNull()?.run {
                buildList {
                    add(
                        HeaderTitleUiModel(
                            title = stringProvider.getTranslation(title)
                        )
                    )
                    subtitle?.let {
                        add(
                            LocationUiModel(location = it)
                        )
                    }
                    addIfNotNull(
                        images?.firstOrNull()?.run {
                            DestinationImageUiModel(imageUrl = this)
                        }
                    )
                    addIfNotNull(
                        genericContentTypeMapper.mapContent(
                            content = text,
                            title = title
                        )
                    )
                    addIfNotNull(
                        images?.getOrNull(1)?.run {
                            DestinationImageUiModel(imageUrl = this)
                        }
                    )
                }
            }

        /**
         * Extension on a nullable receiver: a null location returns null, which addIfNotNull then
         * skips. The marker icon is always the same drawable.
         */
        private fun DestinationLocation?.locationMap(subtitle: String?): DestinationMapUiModel? =
            this?.run {
                DestinationMapUiModel(
                    latitude = latitude,
                    longitude = longitude,
                    name = name,
                    snippet = subtitle,
                    markerIcon = R.drawable.ic_map_marker
                )
            }
}
