/*
 * Builds the overview section as one TruncatedTextUIModel whose text is the overview lines joined
 * with newlines, for example ["Beach", "Pool"] gives "Beach\nPool".
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel

internal object OverviewMapper {

    fun buildSection(response: HolidayDetailsResponse): List<BaseViewModel>? {
        val overview = response.getOverview()
        val collapsible = overview.collapsible
        val content = overview
            .text
            ?.joinToString("\n") { it }
        // A null text list, or joined content that is blank such as ["", " "] giving "\n ", yields
        // null so no section is shown; missing truncation settings fall back to -1.
        return if (content?.isNotBlank() != true) {
            null
        } else {
            listOf(
                TruncatedTextUIModel(
                    truncateWhen = collapsible.truncateWhen ?: -1,
                    truncateTo = collapsible.truncateTo ?: -1,
                    description = content
                )
            )
        }
    }
}
