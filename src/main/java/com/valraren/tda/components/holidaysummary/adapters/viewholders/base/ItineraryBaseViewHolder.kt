/*
 * Binds itinerary text to views with colours from the model, and builds two-part coloured text for
 * a single view. Each ColorProperty is turned into a colour int by resolveColor, which uses the
 * item view's context. Both bindTextProperty and buildSpannedText use only the first content entry
 * of a single property, while buildSpannedText joins every entry of the second property.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.base

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.base.ColorProperty
import com.valraren.tda.components.holidaysummary.viewmodels.base.ItineraryBaseViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty
import app.system.ColorResolver
import kotlin.collections.first

open class ItineraryBaseViewHolder<T : ItineraryBaseViewModel>(itemView: View) :
    BaseViewHolder<T>(itemView) {
    /**
     * Click callbacks default to no-ops, so a listener overrides only the ones it handles.
     */
    abstract class ItineraryInteractionListener : BaseViewHolder.BaseInteractionListener() {
        open fun onActionClick(action: RichCallToAction, sectionTitle: String) {}
        open fun onUrlClick(url: String) {}
    }


    /**
     * Only the first content entry is shown, and first() throws if content is empty. Colours are
     * set only when the resulting text is non-empty, so an empty value leaves the colours from an
     * earlier bind on the view.
     */
    fun bindTextProperty(property: TextProperty, textView: TextView) {
        Sydalio.setTextValue(
            textView,
            property.content.first()
        )
        if (textView.text.isNotEmpty()) {
            textView.setTextColor(resolveColor(property.textColor))
            textView.setBackgroundColor(resolveColor(property.backgroundColor))
        }
    }

    /**
     * The string, the fallback and the resource from the property are all passed on, and
     * ColorResolver picks the final value.
     */
    fun resolveColor(colorProperty: ColorProperty): Int {
        return ColorResolver.getColor(
            itemView.context,
            colorProperty.colorString,
            colorProperty.colorFallback,
            colorProperty.colorRes)
    }

    /**
     * Example: first "Departs" and second ["10:00", "14:30"] give "Departs 10:00, 14:30", with the
     * first colours on 0..7 and the second on 8..20. Exclusive-exclusive spans do not stretch over
     * text later inserted at their edges.
     */
    fun buildSpannedText(
        firstProperty: TextProperty,
        secondProperty: TextProperty
    ): SpannableStringBuilder = SpannableStringBuilder().apply {
        // append first String
        append(firstProperty.content.first())
        setSpan(
            ForegroundColorSpan(resolveColor(firstProperty.textColor)),
            0,
            firstProperty.content.first().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            BackgroundColorSpan(resolveColor(firstProperty.backgroundColor)),
            0,
            firstProperty.content.first().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(" ")
        // The start is read after the space is appended, so the separator gets neither property's
        // colours.
        val startIndex = length
        // An empty content list joins to "", which leaves zero-length spans.
        val secondTimes = secondProperty.content.joinToString(", ")
        append(secondTimes)
        setSpan(
            ForegroundColorSpan(resolveColor(secondProperty.textColor)),
            startIndex,
            startIndex + secondTimes.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            BackgroundColorSpan(resolveColor(secondProperty.backgroundColor)),
            startIndex,
            startIndex + secondTimes.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
