/*
 * Helpers that configure a TextView's text, links, fonts, sizes and colors. Text is always
 * assigned through Sydalio.setTextValue. The show-or-hide setters pair that call with the
 * visibility helpers gone and show. The IfDefined setters treat -1 as "no resource given" and
 * leave the view untouched in that case, so callers can pass attribute values that default to -1.
 * setUrlCallback rewraps every URLSpan in the current text so that a tap reports the link's url to
 * a callback.
 */
package com.valraren.tda.compkit.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.helpers.UrlSpan

fun TextView.clear() {
    Sydalio.setTextValue(this, "")
}

/**
 * Taps on link spans only reach them once LinkMovementMethod is installed as the movement method.
 */
fun TextView.enableLinksWithColor(@ColorRes color: Int = R.color.url_link) {
    setLinkTextColor(ContextCompat.getColor(context, color))
    linksClickable = true
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setBoldStyle() {
    // Passing the current typeface keeps the font family and adds only the bold style.
    setTypeface(this.typeface, Typeface.BOLD)
}

fun TextView.setFontIfDefined(@FontRes font: Int) {
    if (font != -1) {
        typeface = ResourcesCompat.getFont(context, font)
    }
}

fun TextView.setMaxLinesIfDefined(maxLines: Int) {
    if (maxLines != -1) {
        this.maxLines = maxLines
    }
}

fun TextView.setTextColorIfDefined(@ColorRes colorRes: Int) {
    if (colorRes != -1) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }
}

fun TextView.setTextHtmlOrHide(text: Spanned?) {
    // Null or zero-length text removes the view from layout with GONE; whitespace-only text is not
    // empty, so it is still shown.
    if (text.isNullOrEmpty()) {
        gone()
    } else {
        Sydalio.setTextValue(this, text)
        show()
    }
}

fun TextView.setTextOrHide(text: CharSequence?) {
    // Same rule as the Spanned and String overloads: null or empty hides, anything else is set and
    // made visible.
    if (text.isNullOrEmpty()) {
        gone()
    } else {
        Sydalio.setTextValue(this, text)
        show()
    }
}

fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrEmpty()) {
        gone()
    } else {
        Sydalio.setTextValue(this, text)
        show()
    }
}

fun TextView.setTextSizeIfDefined(unit: Int, textSize: Int) {
    if (textSize != -1) {
        // textSize is a dimension resource id resolved to whole pixels, and that pixel count is
        // then read in the given unit; for example, 16dp on a density-2 screen gives 32, passed as
        // 32 in that unit.
        setTextSize(unit, context.resources.getDimensionPixelSize(textSize).toFloat())
    }
}

fun TextView.setUrlCallback(stripeUnderlines: Boolean, callback: ((String?) -> Unit)? = null) {
    // The current text is copied into a SpannableString so its spans can be swapped and the result
    // set back.
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).let { spans ->
        spans.forEach { span ->
            val urlStart = spannable.getSpanStart(span)
            val urlEnd = spannable.getSpanEnd(span)
            // The old span is removed first and the UrlSpan is set over the same start and end
            // with flags 0, so each link keeps its range with a single span on it.
            spannable.removeSpan(span)
            spannable.setSpan(
                UrlSpan(span, stripeUnderlines, { callback?.invoke(span.url) }),
                urlStart,
                urlEnd,
                0
            )
        }
    }
    // The rewritten text replaces the original; with no URLSpan present, the text is set again
    // unchanged.
    Sydalio.setTextValue(this, spannable)
}

/** Ends text that does not fit with an ellipsis, or shows it cut when [enable] is false. */
fun TextView.setTextEllipsize(enable: Boolean) {
    ellipsize = if (enable) android.text.TextUtils.TruncateAt.END else null
}

/** Limits the text to [lines] lines (one by default). */
fun TextView.setTextLinesLimit(lines: Int = 1) {
    maxLines = lines
}
