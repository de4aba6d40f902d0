package com.valraren.tda.core.utils.fonts

import android.annotation.SuppressLint
import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.core.system.providers.ContextProvider
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString

/**
 * Converts between HTML strings and styled text for display.
 */
class HtmlFormatter(private val topContextProvider: ContextProvider) {

    /**
     * The context is fetched on every call rather than stored, so each conversion uses the latest
     * context the provider holds.
     */
    fun toSpanned(input: String): Spanned = TuiHtml.toSpanned(input, topContextProvider.getLatestContext())

    /**
     * Null and empty input both give null instead of an empty span, so callers can skip the view.
     */
    fun toParcelableOrNull(input: String?): ParcelableSpannableString? =
        if (input.isNullOrEmpty()) null else toParcelableSpannable(input)

    /**
     * Wraps the Spanned so the styled text can be put into a Parcel.
     */
    fun toParcelableSpannable(input: String): ParcelableSpannableString =
        ParcelableSpannableString(toSpanned(input))

    /**
     * Converts an HTML string into a plain text string
     *
     * ## Example
     * ```
     * val html = "1 new message."
     * textFormatter.toPlainText(html)
     * ```
     * returns `1 new message.`
     *
     * @param input html text to convert to plain
     * @return the plain text
     */
    fun toPlainText(input: String) = toSpanned(input).toString()

    /**
     * Converts an HTML string into a Spanned using the legacy mode
     *
     * @param input html text to convert to spanned
     * @return the formatted Spanned
     */
    @SuppressLint("WrongConstant")
    private fun fromHtmlLegacy(input: String): Spanned =
        HtmlCompat.fromHtml(
            input,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )

    /**
     * Converts an HTML string into a ParcelableSpannableString
     *
     * @param input html text to convert to spanned
     * @return the formatted ParcelableSpannableString
     */
    fun toParcelableLegacy(input: String): ParcelableSpannableString =
        ParcelableSpannableString(fromHtmlLegacy(input))

    /**
     * Converts the line breaks in plain text into HTML markup; no context is needed.
     */
    fun toHtmlLineBreaks(input: String): String = TuiHtml.newlinesToBr(input)

    /**
     * Builds an HTML unordered list with one entry per string.
     */
    fun toHtmlUnorderedList(input: List<String>): String = TuiHtml.toHtmlList(input)
}
