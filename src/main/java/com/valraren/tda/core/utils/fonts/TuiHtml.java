/*
 * Turns HTML strings into styled Spanned text for text views. Raw input is first rewritten,
 * turning newlines into line breaks and removing paragraph wrappers inside list items. It is then
 * parsed by Html.fromHtml with a ListTagHandler that writes indents, bullets and numbers for list
 * items. After parsing, every bold span gets an extra TypefaceSpan carrying the app's tui_font,
 * whose applyTypeface fakes any bold or italic the font itself lacks. toHtmlList builds a
 * bullet-list HTML string that this same pipeline can render.
 */
package com.valraren.tda.core.utils.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.valraren.tda.R;

import java.util.List;

import org.xml.sax.XMLReader;

/** Custom parser for AppCompatTextView. */
public class TuiHtml {

    private TuiHtml() {
        throw new IllegalStateException("This class should not be instantiated");
    }

    /** Apply tui_font for Bold formatted letters.
     *  Parse Html with ListTagHandler in order to add bullets for "ul" and "ol" lists.
     * See ${@link com.valraren.tda.core.utils.fonts.TuiHtml.ListTagHandler#handleTag}
     */
    public static Spanned toSpanned(final String htmlString, final Context context) {
        // Null or empty input returns an empty parsed result instead of reaching the rewriting
        // helpers, which require non-null text.
        if (TextUtils.isEmpty(htmlString)) {
            return Html.fromHtml("");
        }
        // Newlines are converted before list paragraphs are stripped, so "<li><p>x</p></li>\n"
        // becomes "<li>x</li><br />". A new ListTagHandler is needed on each call because it keeps
        // the list type and item count as instance state.
        Spanned result = Html.fromHtml(
            stripListParagraphs(newlinesToBr(htmlString)), null, new ListTagHandler());
        if (result instanceof SpannableStringBuilder) {
            Typeface tuiFont = ResourcesCompat.getFont(context,
                R.font.tui_font);
            int htmlStringFullLength = htmlString.length();
            StyleSpan[] spans = result.getSpans(0, htmlStringFullLength, StyleSpan.class);
            // Bold StyleSpans stay in place and a TypefaceSpan is added over the same range;
            // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the font too.
            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.BOLD) {
                    ((SpannableStringBuilder) result).setSpan(new TypefaceSpan(tuiFont),
                        result.getSpanStart(span), result.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return result == null ? Html.fromHtml("") : result;
    }

    /** Fix formatting for ul list items in order for list formatting
     * See ${@link com.valraren.tda.core.utils.fonts.TuiHtml.ListTagHandler#handleTag} to work.
     */
    public static String stripListParagraphs(@NonNull final String content) {
        return content.replace("<li><p>", "<li>").replace("</p></li>", "</li>");
    }

    /** Replace every "\n" tag with "<br />" for line breaking. */
    public static String newlinesToBr(@NonNull final String content) {
        return content.replace("\n", "<br />");
    }

    public static class ListTagHandler implements Html.TagHandler {

        public ListTagHandler() {
        }

        public String listType;
        public int itemIndex = 0;

        /*
          Object built by Html.fromHtml in order to be applied on the TextView.
          Adding logic to format ul and ol lists.
        */
        @Override
        public void handleTag(final boolean opening, final String tag,
            final Editable output, final XMLReader xmlReader) {
            if (opening) {
                if (tag.equalsIgnoreCase("ol")) {
                    listType = "ol";
                    itemIndex = 0;
                } else if (tag.equalsIgnoreCase("ul")) {
                    listType = "ul";
                    itemIndex = 0;
                } else if (tag.equalsIgnoreCase("li")) {
                    // Items are counted from 1 within the latest opened list, so
                    // "<ol><li>a</li><li>b</li></ol>" yields "    1. a", a newline, then "    2.
                    // b". Closing tags are ignored.
                    ++itemIndex;
                    if (itemIndex > 1) {
                        //breaking line before every list item but the first
                        output.append("\n");
                    }
                    final String indent = "    ";
                    if ("ul".equals(listType)) {
                        output.append(indent).append("â€¢ ");
                    } else {
                        output.append(indent).append(String.valueOf(itemIndex)).append(". ");
                    }
                }
            }
        }
    }

    /** Apply tui_font typeface for HTML with bold tags. */
    public static class TypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        public TypefaceSpan(final Typeface typeface) {
            this.typeface = typeface;
        }

        /** Applies the font on the paint. */
        public final void applyTypeface(final Paint paint) {
            final Typeface oldTypeface = paint.getTypeface();
            final int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
            // Keeps only the style bits the current paint asks for but the new typeface does not
            // supply. For example, old BOLD_ITALIC (3) with a BOLD font (1) gives 3 & ~1 = 2, so
            // only italic is faked, by skewing the text.
            final int fakeStyle = oldStyle & ~typeface.getStyle();
            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fakeStyle & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }

        /**
         * Applying the same change to both draw and measure state keeps text width measured with
         * the font that is actually drawn.
         */
        @Override
        public void updateDrawState(final TextPaint drawState) {
            applyTypeface(drawState);
        }

        @Override
        public void updateMeasureState(final TextPaint paint) {
            applyTypeface(paint);
        }
    }


    /**
     * Wraps each item in li tags inside a single ul: ["A", "B"] gives
     * "<ul><li>A</li><li>B</li></ul>", and null gives "<ul></ul>".
     */
    public static String toHtmlList(@Nullable final List<String> alternativePickUp) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<ul>");
        if (alternativePickUp != null) {
            for (String item : alternativePickUp) {
                stringBuilder.append("<li>");
                stringBuilder.append(item);
                stringBuilder.append("</li>");
            }
        }
        stringBuilder.append("</ul>");
        return stringBuilder.toString();
    }

}
