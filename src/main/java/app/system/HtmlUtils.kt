package app.system

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * HTML text to styled text without a context: tags become spans, links become URLSpans (they
 * respond to taps once the TextView has a LinkMovementMethod). Null gives empty text. Callers
 * name it and its method in several ways.
 */
object HtmlUtils {
    @JvmStatic
    fun versionSafeHtmlFromHtml(html: String?): Spanned =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toSpanned(html: String?): Spanned = versionSafeHtmlFromHtml(html)

    @JvmStatic
    fun format(html: String?): Spanned = versionSafeHtmlFromHtml(html)
}
