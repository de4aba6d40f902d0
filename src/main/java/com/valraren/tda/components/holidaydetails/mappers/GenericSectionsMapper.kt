/*
 * Flattens the response's generic sections into content rows. Each text entry of a section becomes
 * its own row, and every row from that section shares the section's mapped collapsible setting.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class GenericSectionsMapper(
    private val collapsibleDtoMapper: CollapsibleDtoMapper,
) {

    fun mapGenericSections(
        response: HolidayDetailsResponse
    ): List<BaseViewModel>? {
        // Sections without text are skipped by mapNotNull; a null genericSections list gives null,
        // and a section with two texts gives two rows.
        return response.genericSections?.mapNotNull {
            it.text?.map { data ->
                GenericContentUIModel(
                    collapsible = collapsibleDtoMapper.mapCollapsible(it.collapsible),
                    title = data.title,
                    text = TextItemsDtoMapper.mapTextItems(data)
                )
            }
        }?.flatten()
    }
}
