/*
 * Shows child ages in a spinner, with a placeholder row at position 0 ahead of the given ages. The
 * placeholder is labelled with a dash in the closed spinner and is hidden in the open list. The
 * other rows read "<age> year" or "<age> years". getPosition and getAgeAt turn a stored age into a
 * row and a row back into an age, with -1 standing for "no age".
 */
package com.valraren.tda.components.pax.utils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.core.di.resources.ResourcesModule

internal class ChildAgesSpinnerAdapter(
    context: Context,
    items: Array<Int>,
) : ArrayAdapter<Int>(
    context,
    -1
) {

    private val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    // Position 0 holds -1 as the placeholder for "no age selected"
    private val ageOptions: Array<Int> = Array(items.size + 1) { i -> if (i == 0) -1 else items[i - 1] }

    override fun getCount(): Int {
        return ageOptions.size
    }

    override fun getItem(position: Int): Int {
        return ageOptions[position]
    }

    /**
     * Linear scan over ageOptions that returns -1 if the age is absent. Because -1 is stored at
     * index 0, a passenger whose age is -1 maps to the placeholder row. For example, with items
     * [2,3], looking up 3 returns 2.
     */
    override fun getPosition(item: Int?): Int {
        for (i in ageOptions.indices) {
            if (ageOptions[i] == item) {
                return i
            }
        }

        return -1
    }

    /**
     * Position 0 gives the dash string. An age of exactly 1 takes the singular resource and every
     * other age the plural one, so 0 gives "0 years" and 1 gives "1 year".
     */
    private fun getAgeLabel(position: Int): String {
        return if (position == 0) {
            stringProvider.getString(R.string.en_dash_with_spaces)
        } else {
            val age=  ageOptions[position]
            val stringResId = when {
                age == 1 -> R.string.paxpicker_children_year
                else -> R.string.paxpicker_children_years
            }
            "$age " + stringProvider.getString(stringResId)
        }
    }

    private fun inflateView(convertView: View?, parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The placeholder gets a zero-height, gone view, so it takes no space in the open list and
        // cannot be tapped there.
        val view = if (position == 0) {
            val frameLayout = TextView(context)
            frameLayout.height = 0
            frameLayout.gone()
            frameLayout
        } else {
            // Passing null instead of convertView means inflateView inflates a fresh drop-down row
            // on every call.
            val v = inflateView(null, parent, R.layout.age_spinner_item_drop_down)
            val spinnerBox = v.findViewById<TextView>(R.id.age_spinner_drop_down)

            spinnerBox?.let { Sydalio.setTextValue(it, getAgeLabel(position)) }
            v
        }

        // Turns off the vertical scrollbar of the drop-down list each time a row is built.
        parent.setVerticalScrollBarEnabled(false)
        view.buildPositionContentDescription(R.string.pax_picker_child_age, position)
        return view
    }

    /**
     * The closed spinner reuses convertView when one is given and shows the dash for position 0.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val paxItem = inflateView(convertView, parent, R.layout.age_spinner_item)

        val spinnerBox = paxItem.findViewById<TextView>(R.id.age_spinner_item_tv)
        spinnerBox?.let { Sydalio.setTextValue(it, getAgeLabel(position)) }

        paxItem.buildPositionContentDescription(R.string.pax_picker_child_age_selector, position)
        return paxItem
    }

    fun getAgeAt(position: Int): Int {
        return ageOptions[position]
    }
}
