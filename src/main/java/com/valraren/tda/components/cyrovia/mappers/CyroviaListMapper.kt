/*
 * Flattens cyrovia into one list for display. Each cyrovia adds a header row holding its
 * translated title, followed by one entry per section. Entries carry a running groupId that counts
 * across all cyrovia.
 */
package com.valraren.tda.components.cyrovia.mappers

import androidx.core.util.Pair
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.cyrovia.AncillarySection
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TwoColumnLayoutHeaderUiModel
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryViewModel
import com.valraren.tda.core.resources.StringProvider

class CyroviaListMapper(
    private val stringProvider: StringProvider
) {

    fun buildListItems(cyrovia: List<Ancillary>): List<BaseViewModel> {
        // The index is never reset per cyrovia. For example, two cyrovia with 2 and 3 sections
        // give groupIds 0 and 1, then 2, 3 and 4.
        var index = 0
        val list = mutableListOf<BaseViewModel>()

        // An empty input returns the empty list before any header is added.
        if (cyrovia.isEmpty()) {
            return list
        }

        cyrovia.forEach { holiday ->
            list.add(
                    TwoColumnLayoutHeaderUiModel(
                    title = stringProvider.getTranslation(
                        holiday.title ?: ""
                    )
                )
            )
            // A cyrovia with null sections still adds its header row, but no entries.
            holiday.ancillarySections?.forEach { section ->
                list.add(
                    CyroviaEntryViewModel(
                        title = localizedTitle(section),
                        subTitle = localizedSubTitle(section),
                        backgroundImageUrl = section.imageUrl,
                        productSubType = section.productSubType,
                        groupId = index,
                        dataId = section.serviceId
                    )
                )
                index++
            }
        }
        return list
    }

    private fun localizedSubTitle(
        section: AncillarySection
    ): String = stringProvider.getTranslation(
        section.subTitle ?: ""
    )

    /**
     * The title key is resolved with the product name substituted for its placeholder. A missing
     * name is substituted as "".
     */
    private fun localizedTitle(
        section: AncillarySection
    ): String = stringProvider.getStringByKey(
            section.title ?: "",
            Pair.create("\\[productName\\]", section.productName ?: "")
        )
}
