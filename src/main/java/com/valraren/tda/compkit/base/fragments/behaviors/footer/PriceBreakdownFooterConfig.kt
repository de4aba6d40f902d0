/*
 * Footer config that requires top text and a bottom-text click action, so render always makes the
 * bottom text clickable. By default the top text is bold at title_20 and the bottom uses the
 * url_link color at body_17.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import android.graphics.Typeface
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceViewConfig.TextStyle

data class PriceBreakdownFooterConfig(
    override val topContent: String,
    override val bottomContent: String,
    override val ctaText: String,
    override val bookCtaListener: () -> Unit,
    override val bottomContentListener: () -> Unit,
    override val topTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.title_20, Typeface.BOLD),
    override val bottomTextStyle: TextStyle = TextStyle(R.color.url_link, R.dimen.body_17, 0),
) : FooterPriceViewConfig()
