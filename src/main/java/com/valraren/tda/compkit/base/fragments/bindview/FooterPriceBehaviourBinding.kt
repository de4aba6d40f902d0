/*
 * Collects a footer's container, divider, two text lines and primary button from a root view into
 * one ViewBinding. bind resolves each id once, so callers read the fields afterwards.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

/**
 * The divider is the only nullable field, so a layout without it still binds; the other views are
 * expected to exist.
 */
class FooterPriceBehaviourBinding private constructor(
    private val rootView: View,
    val bottomViewContainer: ConstraintLayout,
    val bottomViewDivider: ConstraintLayout?,
    val topContent: TextView,
    val bottomContent: TextView,
    val primaryButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun bind(rootView: View): FooterPriceBehaviourBinding {
            val bottomViewContainer =
                rootView.findViewById<ConstraintLayout>(R.id.bottom_view_container)
            // The divider field is filled from the view with the footer id.
            val bottomViewDivider = rootView.findViewById<ConstraintLayout>(R.id.footer)

            val topContent =
                rootView.findViewById<TextView>(R.id.topContent)
            val bottomContent =
                rootView.findViewById<TextView>(R.id.bottomContent)
            val button =
                rootView.findViewById<Button>(R.id.primary_button)

            return FooterPriceBehaviourBinding(
                rootView,
                bottomViewContainer,
                bottomViewDivider,
                topContent,
                bottomContent,
                button
            )
        }
    }
}
