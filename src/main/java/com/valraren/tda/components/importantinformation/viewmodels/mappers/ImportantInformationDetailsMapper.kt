/*
 * Turns one country's important information into the detail screen's header and rows. mapDetails
 * picks the item whose key matches the given countryId. mapInfoSections flattens that item's
 * sections into separators, titles and descriptions, and mapCallToActions turns each section's
 * actions into email, phone or generic buttons. Texts go through StringProvider translation, and
 * descriptions are also given HTML line breaks and turned into spannable text.
 */
package com.valraren.tda.components.importantinformation.viewmodels.mappers

import androidx.core.util.Pair
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.information.ImportantInformationItem
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.contacts.viewmodels.EmailButtonUIModel
import com.valraren.tda.components.contacts.viewmodels.PhoneButtonUIModel
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.system.nullToEmpty

class ImportantInformationDetailsMapper(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val imageDtoMapper: ImageDtoMapper
) {

    fun mapDetails(
        countryId: String,
        importantInformation: ImportantInformation?
    ): ImportantDetailsMappedData {
        val list = mutableListOf<BaseViewModel>()
        val items = importantInformation?.importantInformationItems
        // The key is serviceId followed by name, the same form ImportantInformationListMapper uses
        // for countryId, so a header row finds its item. The match ignores case: serviceId 12 and
        // name Spain give 12Spain, which matches 12spain. Only the first match is used.
        val matchingItem = items
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.getItemKey().equals(countryId, ignoreCase = true) }

        // With no match or no items, the subtitle is empty and the screen gets no rows, but the
        // images are still mapped.
        val title = if (matchingItem != null) {
            list.addAll(mapInfoSections(matchingItem.infoSection))
            matchingItem.name
        } else {
            ""
        }

        val images = importantInformation?.images
            ?.map { importantInformationImage ->
                CarouselImageViewModel(
                    imageUrl = imageDtoMapper.getImageUrl(importantInformationImage),
                    imageType = imageDtoMapper.getOrientation(importantInformationImage)
                )
            } ?: listOf()

        return ImportantDetailsMappedData(
            titleId = R.string.importantinfo_info_header_label,
            subTitle = title,
            backgroundImages = images,
            country = list
        )
    }

    private fun mapCallToActions(callToActions: List<CallToAction>): List<BaseViewModel> {
        val baseViewModelList = mutableListOf<BaseViewModel>()
        if (callToActions.isEmpty()) return baseViewModelList
        for (callToAction in callToActions) {

            val responseTypeToButtonType =
                TertiaryButtonViewModel.typeToButtonType(callToAction.type)

            // An action without a target is skipped entirely, before its type is looked at.
            val target = callToAction.target ?: continue

            // Type 1 becomes an email button labelled with the title, or with the target when
            // there is no title. Type 2 becomes a phone button, and any other type becomes a
            // generic tertiary button with a translated title.
            when (responseTypeToButtonType) {
                1 -> {
                    val name = callToAction.title ?: callToAction.target
                    baseViewModelList.add(EmailButtonUIModel(name ?: ""))
                }
                // The label is the string found under the title key, with its [phone_number]
                // placeholder replaced by the target; the placeholder is given as a regex with
                // escaped brackets. With no title the bare number is shown, and a missing string
                // gives an empty label.
                2 ->
                    baseViewModelList.add(
                        PhoneButtonUIModel(
                            if (callToAction.title == null) target
                            else stringProvider.getStringByKey(
                                callToAction.title ?: "",
                                Pair("\\[phone_number\\]", target)
                            ) ?: "",
                            target
                        )
                    )
                else -> baseViewModelList.add(
                    TertiaryButtonViewModel(
                        titleId = 1003,
                        title = stringProvider.getTranslation(callToAction.title ?: "")
                            .nullToEmpty(),
                        target = callToAction.target.nullToEmpty(),
                        slideButtonType = TertiaryButtonViewModel.typeToButtonType(callToAction.type)
                    )
                )
            }
        }
        return baseViewModelList
    }

    private fun mapInfoSections(infoSections: List<TextContentResponse>?): List<BaseViewModel> {
        val infoSectionsBaseViewModelList = mutableListOf<BaseViewModel>()
        if (infoSections.isNullOrEmpty()) return infoSectionsBaseViewModelList
        for (item in infoSections) {
            val content = item.content
            // Sections with null or empty content add nothing, not even a separator.
            if (content.isNullOrEmpty()) continue
            // Each content element adds, in order: a separator, a title if its translation is not
            // empty, one row per non-empty description, and then its action buttons. For example,
            // a titled element with two descriptions and one action gives five rows.
            for (sectionElement in content) {
                infoSectionsBaseViewModelList.add(SeparatorViewModel(20004, iconResource = R.drawable.info_holiday_preferences))

                val title = stringProvider.getTranslation(sectionElement.title ?: "")
                if (title.isNotEmpty()) {
                    infoSectionsBaseViewModelList.add(TitleViewModel(title = title))
                }

                // Descriptions are filtered before translation, so an empty source string is
                // dropped, but one that translates to an empty string still produces a row.
                sectionElement.descriptions?.let { descriptions ->
                    descriptions.filter { it.isNotEmpty() }.forEach { description ->
                        infoSectionsBaseViewModelList.add(
                            DescriptionViewModel(
                                paragraph = htmlFormatter.toParcelableSpannable(htmlFormatter.toHtmlLineBreaks(stringProvider.getTranslation(description)))
                            )
                        )
                    }
                }

                sectionElement.ctas?.let { ctas ->
                    infoSectionsBaseViewModelList.addAll(mapCallToActions(ctas))
                }
            }
        }
        return infoSectionsBaseViewModelList
    }

    /**
     * Joins serviceId and name with no separator, in the same form as the countryId built for
     * header rows.
     */
    private fun ImportantInformationItem.getItemKey() = "$serviceId$name"
}
