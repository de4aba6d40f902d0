/*
 * Each time the row is bound, it finds a button container in the row's view and fills it with one
 * button. The button's layout is chosen from the element's type, and the new button replaces
 * whatever the container held. The button gets the element's title, a content description built
 * from the category and element indexes, margins converted from the element's padding, and a
 * throttled click that passes the element's target URL to the listener. The container must be
 * bound before the button is added because the lateinit field is read there. The inflater is
 * created on first use and reused on later binds.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionsContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType

class ButtonPreference(
    context: Context,
    private val buttonElement: ButtonElement,
    private val clickListener: PreferenceClickListener,
    private val categoryIndex: Int,
    private val elementIndex: Int
) :
    Preference(context) {
    private lateinit var buttonContainer: LinearLayout
    private val dpToPx: (Int) -> Int = { pixels -> ViewUtils.dpToPxWithResources(pixels, context.resources) }
    /**
     * Lazy, so the inflater is looked up on the first bind only and reused for every rebind of
     * this preference.
     */
    private val inflaterLazy = lazy { LayoutInflater.from(context) }

    @LayoutRes
    private fun getButtonLayoutRes(): Int =
        when (buttonElement.type) {
            ButtonType.PRIMARY -> R.layout.viewholder_primary_button
            ButtonType.SECONDARY -> R.layout.viewholder_secondary_button
            ButtonType.TERTIARY -> R.layout.viewholder_tertiary_button
            else -> throw IllegalArgumentException("unexpected button type")
        }

    private fun bindButtonContainer(holder: PreferenceViewHolder) {
        // The cast throws if the view with this id is missing or is not a LinearLayout.
        buttonContainer = holder.findViewById(R.id.main_content_preference_button_container) as LinearLayout
    }

    private fun addButton() {
        // Passing false returns the inflated view without attaching it. If the layout root is not
        // a Button, the method returns here and leaves the container's previous children
        // untouched.
        val button = getInflater().inflate(getButtonLayoutRes(), buttonContainer, false) as? Button ?: return
        // Clearing first keeps exactly one button in the container when the same holder is bound
        // again.
        buttonContainer.removeAllViews()
        buttonContainer.addView(button)
        button.buildPositionsContentDescription(R.string.preferences_element_button, categoryIndex, elementIndex)
        Sydalio.setTextValue(button, buttonElement.title)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each padding side of the element becomes the outer margin on the same side, after dpToPx
        // converts it.
        layoutParams.setMargins(
            dpToPx(buttonElement.padding.start),
            dpToPx(buttonElement.padding.top),
            dpToPx(buttonElement.padding.end),
            dpToPx(buttonElement.padding.bottom)
        )
        button.layoutParams = layoutParams
        // The URL is read when the click happens, not when it is bound.
        button.setThrottledClickListener {
            clickListener.onLinkClick(buttonElement.targetURL)
        }
    }

    private fun getInflater(): LayoutInflater = inflaterLazy.value

    /**
     * The container is bound first because addButton reads it. The base binding runs after the
     * button is in place.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        bindButtonContainer(holder)
        addButton()
        super.onBindViewHolder(holder)
    }
}
