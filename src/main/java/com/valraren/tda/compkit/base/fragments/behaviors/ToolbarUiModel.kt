/*
 * Holds what the toolbar shows: a title and two flags. Two models are equal when all three fields
 * match, hashCode combines the same three fields, and toString lists them.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

/**
 * The UI model used for binding to the toolbar topbar.
 *
 * @property title The title of the toolbar
 */
class ToolbarUiModel(
    val title: String,
    val shortlistable: Boolean = false,
    val shareable: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarUiModel) return false
        // Compares the title first, then each flag in turn. Any mismatch returns false.
        if (title != other.title) return false
        if (shortlistable != other.shortlistable) return false
        if (shareable != other.shareable) return false
        return true
    }

    override fun hashCode(): Int {
        // Each flag adds 1 or 0 after multiplying by 31. For example, with shortlistable true and
        // shareable false, the result is (title.hashCode() * 31 + 1) * 31. Equal models therefore
        // always produce equal hashes.
        var result = title.hashCode()
        result = 31 * result + (if (shortlistable) 1 else 0)
        result = 31 * result + (if (shareable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ToolbarUiModel(title=$title, shortlistable=$shortlistable, shareable=$shareable)"
    }
}
