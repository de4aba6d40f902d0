/*
 * Holds the name and value text views of one price breakdown row, found by id once in from so the
 * view holder can reuse them; getRoot returns the same root view that was passed to from.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter.binding

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.valraren.tda.R

/**
 * The private constructor makes from the only way to build one.
 */
class ManagePriceBreakdownViewHolderBinding private constructor(
    private val rootView: View,
    val priceName: TextView,
    val priceValue: TextView
) : ViewBinding {

    companion object {

        fun				from(
            root: View
        ): ManagePriceBreakdownViewHolderBinding {

            val priceNameView = root.findViewById<TextView>(R.id.price_name)

            val priceValueView = root.findViewById<TextView>(R.id.price_value)

            return ManagePriceBreakdownViewHolderBinding(
                rootView = root,
                priceName = priceNameView,
                priceValue = priceValueView
            )
        }
    }

    override fun getRoot(): View = rootView
}
