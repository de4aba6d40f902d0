/*
 * Holds the text, icon, link and button settings, callbacks and optional colours for an
 * empty-state view, read through getters. Equality and hashing cover the visible settings and
 * leave out both callbacks. The icon defaults to R.drawable.ic_no_results_icon and may be set to
 * null for no icon.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.DrawableRes
import com.valraren.tda.R

/**
 * An [EmptyStateViewConfig] represents the properties used for
 * [com.valraren.tda.compkit.ui.views.EmptyStateView].
 */
class EmptyStateViewConfig(
    private val titleText: String? = null,
    private val subTitleText: String? = null,
    @DrawableRes private val iconResource: Int? = R.drawable.ic_no_results_icon,
    private val actionText: String? = null,
    private val actionTextClickAction: (() -> Unit)? = null,
    private val actionButton: String? = null,
    private val actionButtonClickAction: (() -> Unit)? = null,
    private val colorConfig: ColorConfig? = null

    ) {
    fun getTitleText(): String? {
        return titleText
    }

    fun getSubTitleText(): String? {
        return subTitleText
    }

    fun getIconResource(): Int? {
        return iconResource
    }

    fun getActionText(): String? {
        return actionText
    }

    fun getActionTextClickAction(): (() -> Unit)? {
        return actionTextClickAction
    }

    fun getActionButton(): String? {
        return actionButton
    }
    fun getColorConfig(): ColorConfig? {
        return colorConfig
    }

    fun getActionButtonClickAction(): (() -> Unit)? {
        return actionButtonClickAction
    }

    /**
     * Both click actions are left out, so configs that differ only in their callbacks count as
     * equal. colorConfig is a data class, so it is compared by its values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EmptyStateViewConfig) return false
        if (titleText != other.titleText) return false
        if (subTitleText != other.subTitleText) return false
        if (iconResource != other.iconResource) return false
        if (actionText != other.actionText) return false
        if (actionButton != other.actionButton) return false
        if (colorConfig != other.colorConfig) return false
        return true
    }

    /**
     * Covers the same six fields as equals, so equality and hashing stay consistent. Kotlin's
     * nullable hashCode gives 0 for a null string or colorConfig, and a null icon also adds 0.
     */
    override fun hashCode(): Int {
        var result = titleText.hashCode()
        result = 31 * result + (subTitleText.hashCode())
        result = 31 * result + (iconResource ?: 0)
        result = 31 * result + (actionText.hashCode())
        result = 31 * result + (actionButton.hashCode())
        result = 31 * result + (colorConfig.hashCode())
        return result
    }

    /**
     * Unlike equals, the text form includes both callbacks.
     */
    override fun toString(): String {
        return "EmptyStateViewConfig(" +
            "titleText=$titleText, " +
            "subTitleText=$subTitleText, " +
            "iconResource=$iconResource, " +
            "actionText=$actionText, " +
            "actionTextClickAction=$actionTextClickAction, " +
            "actionButton=$actionButton, " +
            "actionButtonClickAction=$actionButtonClickAction, " +
            "colorConfig=$colorConfig)"
    }
}
