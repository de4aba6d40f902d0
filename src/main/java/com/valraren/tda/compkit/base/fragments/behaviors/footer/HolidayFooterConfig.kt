/*
 * Footer config whose top text and top style may be null. It leaves bottomContentListener at its
 * null default, so render attaches no bottom-text click handler. The bottom text defaults to
 * dark_font at body_17 with style 0.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceViewConfig.TextStyle

data class HolidayFooterConfig(
    override val topContent: String? = null,
    override val bottomContent: String,
    override val ctaText: String,
    override val bookCtaListener: () -> Unit,
    override val topTextStyle: TextStyle? = null,
    override val bottomTextStyle: TextStyle = TextStyle(R.color.dark_font, R.dimen.body_17, 0),
) : FooterPriceViewConfig()
