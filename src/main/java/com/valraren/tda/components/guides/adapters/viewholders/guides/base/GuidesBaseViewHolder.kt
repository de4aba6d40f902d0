/*
 * Base holder for guides list rows. It limits row models to `GuidesBaseUIViewModel` and adds a
 * listener type with an item-click callback.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides.base

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

open class GuidesBaseViewHolder<T : GuidesBaseUIViewModel>(itemView: View) : BaseViewHolder<T>(itemView) {

	abstract class GuidesInteractionListener : BaseViewHolder.BaseInteractionListener() {

		/**
		 * The default does nothing, so listeners override it only when they handle item clicks.
		 */
		open fun onModelClicked(model: BaseViewModel, position: Int) = Unit
	}
}
