/*
 * Holds the texts, book callback, optional price-breakdown callback and text styles for a summary
 * footer whose bold title-size line is on top. Equality, hashing and toString cover all seven
 * constructor properties, including both listeners. Two configs match only when every text, style
 * and listener matches.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import android.graphics.Typeface
import com.valraren.tda.R

/**
 * priceBreakdownListener defaults to an empty lambda, so callers that have no breakdown screen can
 * leave it out and a tap does nothing.
 */
class SummaryFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    override val bookCtaListener: () -> Unit,
    val priceBreakdownListener: () -> Unit = {},
    override val topTextStyle: FooterPriceViewConfig.TextStyle = FooterPriceViewConfig.TextStyle(
        R.color.black_font,
        R.dimen.title_20,
        Typeface.BOLD
    ),
    override val bottomTextStyle: FooterPriceViewConfig.TextStyle = FooterPriceViewConfig.TextStyle(
        R.color.dark_font,
        R.dimen.body_17,
        Typeface.NORMAL
    )
) : FooterPriceViewConfig() {
    // Checks run in constructor order after the identity test and stop at the first differing
    // field.
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SummaryFooterConfig -> false
            else -> when {
                topContent != other.topContent -> false
                bottomContent != other.bottomContent -> false
                ctaText != other.ctaText -> false
                bookCtaListener != other.bookCtaListener -> false
                // The extra listener takes part in equality, so configs that differ only in their
                // breakdown callback are not equal.
                priceBreakdownListener != other.priceBreakdownListener -> false
                topTextStyle != other.topTextStyle -> false
                bottomTextStyle != other.bottomTextStyle -> false
                else -> true
            }
        }

    // Folds all seven fields with multiplier 31, matching the fields equals compares, so equal
    // configs always hash alike.
    override fun hashCode(): Int {
        var result = topContent.hashCode()
        result = 31 * result + bottomContent.hashCode()
        result = 31 * result + ctaText.hashCode()
        result = 31 * result + bookCtaListener.hashCode()
        result = 31 * result + priceBreakdownListener.hashCode()
        result = 31 * result + topTextStyle.hashCode()
        result = 31 * result + bottomTextStyle.hashCode()
        return result
    }

    override fun toString() = "SummaryFooterConfig(" +
        "topContent=$topContent, " +
        "bottomContent=$bottomContent, " +
        "ctaText=$ctaText, " +
        "bookCtaListener=$bookCtaListener, " +
        "priceBreakdownListener=$priceBreakdownListener, " +
        "topTextStyle=$topTextStyle, " +
        "bottomTextStyle=$bottomTextStyle" +
        ")"
}
