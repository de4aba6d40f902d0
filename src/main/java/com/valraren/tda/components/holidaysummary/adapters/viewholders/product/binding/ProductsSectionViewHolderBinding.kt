/*
 * Wraps an inflated products-section row and looks up its title TextView once, so a view holder
 * can use it as a field instead of searching the view tree on each bind.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product.binding

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.valraren.tda.R

internal class ProductsSectionViewHolderBinding private constructor(
    private val rootView: View,
    val sectionTitle: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): ProductsSectionViewHolderBinding {
            // If the layout has no R.id.section_title, assigning the result to a non-null TextView
            // fails here, at bind time.
            val sectionTitle: TextView = rootView.findViewById(R.id.section_title)

            return ProductsSectionViewHolderBinding(
                rootView = rootView,
                sectionTitle = sectionTitle,
            )
        }
    }
}
