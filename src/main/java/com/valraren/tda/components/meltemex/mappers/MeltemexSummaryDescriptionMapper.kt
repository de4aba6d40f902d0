/*
 * Joins description strings into a single HTML-style text, dropping blank items and wrapping each
 * kept item but the last in a paragraph.
 */
package com.valraren.tda.components.meltemex.mappers

class MeltemexSummaryDescriptionMapper {

    // Wraps every non-blank item but the last in a paragraph
    private fun StringBuilder.appendDescriptionItems(
        vararg items: String
    ): StringBuilder {
        val nonEmptyItems = items.filter { it.isNotBlank() }

        nonEmptyItems.forEachIndexed { index, item ->
            if (index < nonEmptyItems.lastIndex) {
                append("<p>")
                append(item)
                append("</p>")
            } else {
                append(item)
            }
        }

        return this
    }

    fun buildDescription(
        vararg descriptionItems: String
    ): String {
        return when {
            // This also covers an empty argument list, since all is true then.
            descriptionItems.all { it.isBlank() } -> ""
            else -> {
                StringBuilder()
                    .appendDescriptionItems(*descriptionItems)
                    .toString()
            }
        }
    }
}
