/*
 * Holds the fixed text, background, colour, line-limit and action settings an alert banner is
 * built from, read through getters and compared by value. The create factory is the shorter path:
 * it leaves textColor at NO_REF and titleMaxLines at NO_LINE_COUNT, which the factory cannot
 * change.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.valraren.tda.R

/**
 * An [AlertBannerViewConfig] represents the properties used for
 * [AlertBannerView].
 */
class AlertBannerViewConfig @JvmOverloads constructor(
    private val titleText: String? = null,
    private val messageText: String? = null,
    @DrawableRes private val background: Int,
    @ColorRes private val textColor: Int = NO_REF,
    private val actionText: String? = null,
    private val titleMaxLines: Int = NO_LINE_COUNT,
    private val messageMaxLines: Int = NO_LINE_COUNT,
    private val actionTextClickAction: (() -> Unit)? = null
) {
    companion object {
        /**
         * Internal sentinel meaning no text colour was given. It is the constructor default for
         * textColor.
         */
        internal const val NO_REF = -1
        /**
         * Used only by create. A config built with the constructor instead gets NO_LINE_COUNT for
         * messageMaxLines, so the two paths give different limits when none is passed.
         */
        private const val DEFAULT_LINES = 2
        /**
         * Sentinel meaning no line count was chosen. It is the constructor default for both line
         * limits.
         */
        private const val NO_LINE_COUNT = -1

        @JvmStatic
        @JvmOverloads
        fun create(
            titleText: String? = null,
            messageText: String? = null,
            actionButtonText: String? = null,
            actionTextClickAction: (() -> Unit)? = null,
            messageMaxLines: Int = DEFAULT_LINES,
            @ColorRes backgroundColor: Int = R.color.tui_red
        ): AlertBannerViewConfig {
            // The colour passed as backgroundColor is stored in background. Omitting it gives
            // R.color.tui_red.
            return AlertBannerViewConfig(
                titleText = titleText,
                messageText = messageText,
                background = backgroundColor,
                actionText = actionButtonText,
                messageMaxLines = messageMaxLines,
                actionTextClickAction = actionTextClickAction
            )
        }
    }

    fun getTitleMaxLines(): Int {
        return titleMaxLines
    }

    fun getActionTextClickAction(): (() -> Unit)? {
        return actionTextClickAction
    }

    fun getMessageMaxLines(): Int {
        return messageMaxLines
    }

    fun getBackground(): Int {
        return background
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getTitleText(): String? {
        return titleText
    }

    fun getMessageText(): String? {
        return messageText
    }

    fun getActionText(): String? {
        return actionText
    }

    /**
     * Every field takes part in equality, including the click action. For a lambda that comparison
     * generally holds only for the same instance, so two configs built with separately written
     * lambdas are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertBannerViewConfig) return false
        if (titleText != other.titleText) return false
        if (messageText != other.messageText) return false
        if (background != other.background) return false
        if (textColor != other.textColor) return false
        if (actionText != other.actionText) return false
        if (titleMaxLines != other.titleMaxLines) return false
        if (messageMaxLines != other.messageMaxLines) return false
        return actionTextClickAction == other.actionTextClickAction
    }

    /**
     * Uses the same eight fields as equals with the usual multiply-by-31 chaining, so equal
     * configs hash alike. Null fields add 0.
     */
    override fun hashCode(): Int {
        var result = titleText?.hashCode() ?: 0
        result = 31 * result + (messageText?.hashCode() ?: 0)
        result = 31 * result + background.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + titleMaxLines.hashCode()
        result = 31 * result + messageMaxLines.hashCode()
        result = 31 * result + (actionTextClickAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlertBannerViewConfig(titleText=$titleText, messageText=$messageText, " +
            "background=$background, textColor=$textColor, actionText=$actionText, " +
            "titleMaxLines=$titleMaxLines, messageMaxLines=$messageMaxLines, " +
            "actionTextClickAction=$actionTextClickAction)"
    }
}
