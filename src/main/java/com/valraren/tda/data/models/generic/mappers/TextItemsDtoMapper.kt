/*
 * Converts a network TextItems into the generic model, defaulting the title and translating the
 * format string into TextFormat.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.data.models.generic.TextItems.TextFormat

object TextItemsDtoMapper {

    /**
     * Compares against each format's value property, not its enum name; null or unmatched input
     * gives UNKNOWN.
     */
    private fun mapTextItemsFormat(textFormat: String?): TextFormat {
        return when {
            textFormat.equalsIgnoreCase(TextFormat.PLAIN.value) -> TextFormat.PLAIN
            textFormat.equalsIgnoreCase(TextFormat.PARAGRAPHS.value) -> TextFormat.PARAGRAPHS
            textFormat.equalsIgnoreCase(TextFormat.LIST.value) -> TextFormat.LIST
            textFormat.equalsIgnoreCase(TextFormat.HTML.value) -> TextFormat.HTML
            textFormat.equalsIgnoreCase(TextFormat.PHONE.value) -> TextFormat.PHONE
            else -> TextFormat.UNKNOWN
        }
    }

    fun mapTextItems(textItem: com.valraren.network.models.response.common.text.TextItems?): TextItems? {
        return textItem?.let {
            // A null title becomes "" and items pass through unchanged; a null textItem yields
            // null.
            TextItems(it.title ?: "", mapTextItemsFormat(it.textFormat), it.items)
        }
    }
}
