/*
 * Holds one shortlist tab's title, shortlist type and selection flag with value equality over all
 * three fields.
 */
package com.valraren.tda.components.shortlist.adapter

import com.valraren.tda.components.shortlist.ShortlistType

class ShortlistTabModel(
    val title: String,
    val shortlistType: ShortlistType,
    val isSelected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortlistTabModel) return false

        if (title != other.title) return false
        if (shortlistType != other.shortlistType) return false
        // Selection counts toward equality, so the same tab selected and unselected gives two
        // unequal models.
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31; isSelected adds 1 or 0 in the last step, so the
     * selected and unselected forms of a tab differ by exactly 1.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + shortlistType.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShortlistTabModel(title=$title, shortlistType=$shortlistType, isSelected=$isSelected)"
    }
}
