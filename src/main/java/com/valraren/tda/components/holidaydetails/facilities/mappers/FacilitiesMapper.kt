/*
 * Turns a stored facilities entity into the flat list of UI models for the facilities screen, with
 * separators around the content. mapToViewModels reads the entity's text array and resolves one
 * collapsible setting through resolveCollapsible. It then hands that setting to buildContentModel
 * for every text item, so all content blocks share it. The first item becomes an expanded main
 * block, and each later item is preceded by a divider.
 */
package com.valraren.tda.components.holidaydetails.facilities.mappers

import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.tda.compkit.extensions.tail
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.data.models.generic.Collapsible.CollapsibleType
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity

private const val FACILITIES_SEPARATOR_MEDIUM = 20005
private const val FACILITIES_SEPARATOR_DIVIDER = 20012

class FacilitiesMapper(private val collapsibleDtoMapper: CollapsibleDtoMapper) {
    /**
     * Between blocks only the collapsed flag, the text and the collapsible differ. Each block uses
     * the content title as its heading, a bottom content padding of 16 and the same trailing true
     * flag.
     */
    private fun buildContentModel(
            isCollapsed: Boolean,
            content: TextItems,
            collapsible: Collapsible,
    ) =
            GenericContentUIModel(
                    collapsibleDtoMapper.mapCollapsible(collapsible),
                    content.title,
                    null,
                    content,
                    null,
                    isCollapsed,
                    GenericContentUIModel.PaddingConfig(
                        contentPadding = GenericContentUIModel.Padding(bottom = 16)
                    ),
                    true
            )


    // Falls back to a collapsed configuration when the content defines none
    private fun GenericContentWithTextArray.resolveCollapsible() =
        collapsible ?: Collapsible(
            type = CollapsibleType.COLLAPSED.name,
            truncateWhen = collapsible?.truncateWhen ?: Int.MAX_VALUE,
            truncateTo = collapsible?.truncateTo ?: Int.MAX_VALUE
        )

    fun mapToViewModels(facilitiesEntity: FacilitiesEntity?): List<BaseViewModel> {
        return mutableListOf<BaseViewModel>().apply {
            // A null entity or null facilities adds nothing and returns an empty list, which the
            // view model reports as its empty state.
            facilitiesEntity?.facilities?.let { content ->
                val text = content.text
                val collapsible = content.resolveCollapsible()
                // A null or empty text array still yields a main block built from an empty
                // TextItems. The result is then four entries: medium separator, main block,
                // divider and medium separator.
                val mainContent = TextItemsDtoMapper.mapTextItems(text?.firstOrNull()) ?: TextItems()
                add(SeparatorViewModel(type = FACILITIES_SEPARATOR_MEDIUM))
                add(
                    buildContentModel(
                        isCollapsed = false,
                        content = mainContent,
                        collapsible = collapsible,
                    )
                )
                text?.tail()?.forEach { subContent ->
                    add(SeparatorViewModel(type = FACILITIES_SEPARATOR_DIVIDER))
                    // Sub-items with a non-blank title start collapsed, and a null or blank title
                    // leaves the block expanded.
                    val isCollapsed = subContent.title.isNullOrBlank().not()
                    add(
                            buildContentModel(
                                    isCollapsed = isCollapsed,
                                    content = TextItemsDtoMapper.mapTextItems(subContent) ?: TextItems(),
                                    collapsible = collapsible
                            )
                    )
                }
                // If tail() yields two items, the finished list is medium, main, divider, sub,
                // divider, sub, divider, medium: eight entries.
                add(SeparatorViewModel(type = FACILITIES_SEPARATOR_DIVIDER))
                add(SeparatorViewModel(type = FACILITIES_SEPARATOR_MEDIUM))
            }
        }
    }
}
