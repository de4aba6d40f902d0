/*
 * Builds and styles the custom views used as tabs in a date-selector TabLayout. createTabView
 * inflates a tab layout, picks one of three styles from the tab model's active and selected flags,
 * and then fills in the title and subtitle. Each style sets both texts to one colour and shows or
 * hides the divider.
 */
package com.valraren.tda.components.holidayconfiguration.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightTabUiModel

object DateSelectorTabHelper {

    fun applySelectedStyle(
        context: Context,
        mainText: TextView,
        secondaryText: TextView,
        divider: View
    ) {
        mainText.setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
        secondaryText.setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
        divider.hide()
    }

    fun applyDefaultStyle(
        context: Context,
        mainText: TextView,
        secondaryText: TextView,
        divider: View
    ) {
        mainText.setTextColor(ContextCompat.getColor(context, R.color.white))
        secondaryText.setTextColor(ContextCompat.getColor(context, R.color.white))
        divider.show()
    }

    /**
     * Only this style changes the tab view's clickable and enabled state. The other two styles
     * never set them back, so restyling an existing disabled view leaves it disabled.
     */
    fun applyDisabledStyle(
        context: Context,
        mainText: TextView,
        secondaryText: TextView,
        v: View,
        divider: View
    ) {
        mainText.setTextColor(ContextCompat.getColor(context, R.color.white_50))
        secondaryText.setTextColor(ContextCompat.getColor(context, R.color.white_50))
        v.isClickable = false
        v.isEnabled = false
        divider.show()
    }

    fun createTabView(
        context: Context,
        tabLayout: TabLayout,
        tabInfo: HolidayConfigFlightTabUiModel
    ): View {
        val inflater = LayoutInflater.from(context)
        // The TabLayout is passed as parent with attachToRoot false. The layout params resolve
        // against it, but the caller still has to attach the returned view.
        val tabView = inflater.inflate(R.layout.date_selector_tab, tabLayout, false)

        val mainTextView = tabView.findViewById<TextView>(R.id.main_text)
        val secondaryTextView = tabView.findViewById<TextView>(R.id.secondary_text)
        val separator = tabView.findViewById<View>(R.id.divider)

        // The cases are checked in order. An inactive tab gets the disabled style even when it is
        // selected. Only a tab that is both active and selected reaches the selected style.
        when {
            tabInfo.active && !tabInfo.selected -> {
                applyDefaultStyle(context, mainTextView, secondaryTextView, separator)
            }
            !tabInfo.active -> {
                applyDisabledStyle(context, mainTextView, secondaryTextView, tabView, separator)
            }
            else -> {
                applySelectedStyle(context, mainTextView, secondaryTextView, separator)
            }
        }

        Sydalio.setTextValue(mainTextView, tabInfo.title)
        Sydalio.setTextValue(secondaryTextView, tabInfo.subtitle)

        return tabView
    }
}
