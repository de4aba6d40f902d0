package com.valraren.tda.components.search.results.list.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.util.Pair
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter

class FormatPriceText(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val styleSpan: StyleSpan = StyleSpan(Typeface.BOLD)
) {
    /**
     * An empty price is returned as is. Otherwise the price fills the key's [price_per_person] or
     * [price_total] placeholder (patterns include the trailing space) and is made bold.
     */
    fun formatPrice(priceText: String, sydalioKey: String): ParcelableSpannableString? {
        return if (priceText.isEmpty()) {
            htmlFormatter.toParcelableSpannable(priceText)
        } else {
            // entry for sydalio
            val text = stringProvider.getStringByKey(
                sydalioKey,
                Pair("\\[price_per_person\\] ", priceText),
                Pair("\\[price_total\\] ", priceText)
            )
            // getStringByKey returning the key itself means no text exists for it. The plain price is
            // then returned without the bold span.
            val result = if (text == sydalioKey) {
                // no text found for the key: use the plain price
                return htmlFormatter.toParcelableSpannable(priceText)
            } else {
                htmlFormatter.toParcelableSpannable(text)
            }
            val lastIndex = result.toString().lastIndexOf(priceText)
            if (lastIndex >= 0) {
                result.setSpan(
                    styleSpan,
                    lastIndex,
                    lastIndex + priceText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            result
        }
    }

}
