/*
 * Holds the string resource IDs and optional link callback for an empty state. Only the heading is
 * required; the description, link label and click action default to null.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.StringRes

/**
 * An [BookHolidayEmptyStateConfig] represents the properties used for
 * [com.valraren.tda.compkit.ui.views.EmptyStateView].
 */
class BookHolidayEmptyStateConfig(
    @StringRes private val headingText: Int,
    @StringRes private val descriptionText: Int? = null,
    @StringRes private val linkLabelText: Int? = null,
    private val textClickAction: (() -> Unit)? = null
) {

    fun getTextClickAction(): (() -> Unit)? {
        return textClickAction
    }

    fun getHeadingText(): Int {
        return headingText
    }

    fun getDescriptionText(): Int? {
        return descriptionText
    }

    fun getLinkLabelText(): Int? {
        return linkLabelText
    }

    /**
     * All four fields take part in equality, so two configs with separately created callbacks
     * usually differ even when their text IDs match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BookHolidayEmptyStateConfig) return false
        if (headingText != other.headingText) return false
        if (descriptionText != other.descriptionText) return false
        if (linkLabelText != other.linkLabelText) return false
        return textClickAction == other.textClickAction
    }

    /**
     * Mirrors equals field by field, adding 0 for each null, which keeps equal configs on the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = headingText.hashCode()
        result = 31 * result + (descriptionText?.hashCode() ?: 0)
        result = 31 * result + (linkLabelText?.hashCode() ?: 0)
        result = 31 * result + (textClickAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookHolidayEmptyStateConfig(headingText=$headingText, " +
            "descriptionText=$descriptionText, " +
            "linkLabelText=$linkLabelText, " +
            "textClickAction=$textClickAction)"
    }
}
