/*
 * Builds the recommendation detail screen. It uses only the first info block (header, location,
 * tags, opening hours, one image, content), then adds a map, optional address and website contact
 * rows, and a closing separator that is added every time. The toolbar title follows the same rule
 * as CategoryScreenMapper: an explicit title wins, otherwise the category's string resource is
 * used. The category string also picks the icon shown next to the opening hours.
 */
package com.valraren.tda.components.destinationcontent.mappers.details.ui

import androidx.annotation.StringRes

import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addAllIfNotNull
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CategoriesUiModel
import com.valraren.tda.compkit.ui.viewmodels.ContactUiModel
import com.valraren.tda.compkit.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.LocationUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.destinationcontent.mappers.DestinationCategoryTypes
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.uimodels.DestinationDetailsUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationImageUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel
import com.valraren.tda.core.resources.StringProvider

internal class RecommendationsScreenMapper(
        private val stringProvider: StringProvider,
        private val genericContentTypeMapper: GenericContentTypeMapper
    ) : DestinationDetailsScreenMapper {

        /**
         * categoryDetails is unused; the return type is inferred from buildUiModel.
         */
        override fun map(
            response: DestinationDetailsResponse,
            category: String,
            categoryDetails: String?,
            toolbarTitle: String?)  = buildUiModel(response, category, toolbarTitle)
    

        private fun buildUiModel(
            response: DestinationDetailsResponse,
            category: String,
            toolbarTitle: String?
        ): DestinationDetailsUiModel = DestinationDetailsUiModel(
            toolbarTitle = toolbarTitle ?: stringProvider.getString(DestinationCategoryTypes.headerTextFor(category)),
            content = response.buildItems(category)
        )

        private fun DestinationDetailsResponse.buildItems(category: String): List<BaseViewModel> =
            buildList {
                addAllIfNotNull(
                    basicInfo.basicInfoItems(
                        category = category
                    )
                )
                addIfNotNull(location.locationMap(basicInfo.firstOrNull()?.subtitle))
                // Contact rows appear only when the value is non-null, with the address row before
                // the website row. Each carries its own contact type code and label resource.
                addIfNotNull(address?.contactItem(11, R.string.destination_content_address))
                addIfNotNull(website?.contactItem(0, R.string.destination_content_website))
                // Always appended, so even a response with no other data yields this one
                // separator.
                add(SeparatorViewModel(20010))
            }

        /**
         * The label comes from the string resource; the receiver string becomes the contact value
         * unchanged.
         */
        private fun String.contactItem(
            type: Int,
            @StringRes name: Int
        ): ContactUiModel? = ContactUiModel(
            contactType = type,
            contactName = stringProvider.getString(name),
            contactValue = this
        )

        /**
         * Only the first info block is rendered; any later blocks are ignored, and an empty list
         * returns null.
         */
        private fun List<DestinationBasicInfo>.basicInfoItems(category: String): List<BaseViewModel>? =
            this.firstOrNull()?.run {
                buildList {
                    add(
                        HeaderTitleUiModel(
                            title = stringProvider.getTranslation(title)
                        )
                    )
                    subtitle?.let { address ->
                        add(
                            LocationUiModel(
                                location = address
                            )
                        )
                    }
                    // Tags are passed to CategoriesUiModel as they are, with both flags set to
                    // false.
                    tags?.let { categories ->
                        add(
                            CategoriesUiModel(categories, false, false)
                        )
                    }
                    // The text is the resolved label, a space, then the raw hours. For example, a
                    // label of "Hours" with openingHours "9-17" gives "Hours 9-17".
                    this@run.openingHours?.let { openingHours ->
                        add(
                            DetailTextWithIconUiModel(
                                iconId = DestinationCategoryTypes.hoursIconFor(category),
                                text = "${
                                    stringProvider.getString(
                                        R.string.destination_content_opening_hours)
                                } $openingHours"
                            )
                        )
                    }
                    // Only the first image is shown here, while the interests mapper also places a
                    // second one.
                    addIfNotNull(
                        images?.firstOrNull()?.run {
                            DestinationImageUiModel(imageUrl = this)
                        }
                    )
                    // Unlike the interests mapper, the content is mapped without its title.
                    addIfNotNull(genericContentTypeMapper.mapContent(content = text))
                }
            }

        /**
         * Same mapping as in InterestsScreenMapper: a null location gives null, and the snippet is
         * the first block's subtitle.
         */
        private fun DestinationLocation?.locationMap(subtitle: String?): DestinationMapUiModel? = this?.run {
            DestinationMapUiModel(
                latitude = latitude,
                longitude = longitude,
                name = name,
                snippet = subtitle,
                markerIcon = R.drawable.ic_map_marker
            )
        }

}
