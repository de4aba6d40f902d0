/*
 * Wraps the EmptyStateView found under a root view, so callers reach it and that root through the
 * ViewBinding interface.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.EmptyStateView

class EmptyStateBehaviorBinding private constructor(private val rootView: View, val emptyStateView: EmptyStateView) : ViewBinding {

	override fun getRoot(): View = rootView

	companion object {

		fun bind(rootView: View): EmptyStateBehaviorBinding {
			// The field is non-null, so the layout is expected to contain this id.
			val emptyStateView = rootView.findViewById<EmptyStateView>(R.id.empty_state_view)

			return EmptyStateBehaviorBinding(rootView, emptyStateView)
		}
	}

}
