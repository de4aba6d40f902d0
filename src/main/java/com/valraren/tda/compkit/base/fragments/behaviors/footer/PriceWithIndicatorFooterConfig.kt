/*
 * Holds the texts, book tap callback and text styles for a price footer, with a regular body-size
 * top line over a bold title-size bottom line by default. Equality, hashing and toString are
 * written by hand over the same six properties. Two configs therefore match only when every text,
 * style and listener matches, and listeners compare through their own equals, which for an
 * ordinary Kotlin lambda is identity.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import android.graphics.Typeface
import com.valraren.tda.R

/**
 * Default styles give the bottom line the emphasis (black_font, title_20, bold) and keep the top
 * line plain (dark_font, body_17, normal); SummaryFooterConfig uses the opposite defaults.
 */
class PriceWithIndicatorFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    override val bookCtaListener: () -> Unit,
    override val topTextStyle: FooterPriceViewConfig.TextStyle = FooterPriceViewConfig.TextStyle(
        R.color.dark_font,
        R.dimen.body_17,
        Typeface.NORMAL
    ),
    override val bottomTextStyle: FooterPriceViewConfig.TextStyle = FooterPriceViewConfig.TextStyle(
        R.color.black_font,
        R.dimen.title_20,
        Typeface.BOLD
    )
) : FooterPriceViewConfig() {

    /**
     * Identity short-circuits first; then each field is checked in turn and the first mismatch
     * returns false without looking at the rest.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is PriceWithIndicatorFooterConfig -> false
            else -> when {
                topContent != other.topContent -> false
                bottomContent != other.bottomContent -> false
                ctaText != other.ctaText -> false
                bookCtaListener != other.bookCtaListener -> false
                bottomTextStyle != other.bottomTextStyle -> false
                topTextStyle != other.topTextStyle -> false
                else -> true
            }
        }

    /**
     * Standard 31-multiplier fold in constructor order, wrapping on Int overflow; e.g. if
     * topContent hashed to 1 and bottomContent to 2, the second step gives 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = topContent.hashCode()
        result = 31 * result + bottomContent.hashCode()
        result = 31 * result + ctaText.hashCode()
        result = 31 * result + bookCtaListener.hashCode()
        result = 31 * result + topTextStyle.hashCode()
        result = 31 * result + bottomTextStyle.hashCode()
        return result
    }

    /**
     * Listeners print with their own toString, so the output does not show what a callback does.
     */
    override fun toString() = "PriceWithIndicatorFooterConfig(" +
        "topContent=$topContent, " +
        "bottomContent=$bottomContent, " +
        "ctaText=$ctaText, " +
        "bookCtaListener=$bookCtaListener, " +
        "topTextStyle=$topTextStyle, " +
        "bottomTextStyle=$bottomTextStyle" +
        ")"

}
