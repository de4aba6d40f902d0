/*
 * Holds the title and text views of a description row, found by id in the given root view once, so
 * view holders can read them as typed fields instead of searching the view tree again.
 */
package com.valraren.tda.compkit.ui.viewholders.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class ViewHolderDescriptionBinding private constructor(
    private val rootView: View,
    val descriptionText: TextView,
    val descriptionTitle: TextView
) : ViewBinding {

    override fun getRoot() = rootView

    companion object {
        fun bind(rootView: View): ViewHolderDescriptionBinding {
            // Both lookups run against the same root, so the layout passed to bind is expected to
            // contain both ids.
            val descriptionText = rootView.findViewById<TextView>(R.id.viewholder_description_text)
            val descriptionTitle =
                rootView.findViewById<TextView>(R.id.viewholder_description_title)
            return ViewHolderDescriptionBinding(rootView, descriptionText, descriptionTitle)
        }

    }
}
