/*
 * Wraps a view tree as a ViewBinding whose toolbar is the Toolbar found under R.id.toolbar in that
 * tree; bind does the lookup once.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

open class ToolbarBehaviorBinding(
    private val rootView: View,
    val toolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): ToolbarBehaviorBinding {
            val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
            return ToolbarBehaviorBinding(rootView, toolbar)
        }
    }
}
