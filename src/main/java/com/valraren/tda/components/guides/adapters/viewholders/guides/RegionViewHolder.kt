/*
 * Binds one region row in the guides list. It hides the title, fills the subtitle with a label
 * that includes the region name, and sends row clicks to a guides listener. `applyAutomationKeys`
 * and `bind` both call `super` first, so the base setup runs before this row changes its own
 * views.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder
import com.valraren.tda.components.guides.viewmodels.guides.RegionUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseItemBinding

class RegionViewHolder(itemView: View) : GuidesBaseViewHolder<RegionUIViewModel>(itemView) {

	private val binding = ViewholderBaseItemBinding.bind(itemView)

	override fun applyAutomationKeys(config: AppConfig, position: Int) {
		super.applyAutomationKeys(config, position)
		// Each content description is built from a string resource plus the adapter position, so
		// title and subtitle in different rows get distinct descriptions.
		binding.itemTitle.buildPositionContentDescription(R.string.guides_list_item_region_title, position)
		binding.itemSubtitle.buildPositionContentDescription(R.string.guides_list_item_region_subtitle, position)
	}

	override fun bind(model: RegionUIViewModel, listener: BaseViewHolder.BaseInteractionListener) {
		super.bind(model, listener)
		binding.itemTitle.gone()
		// The placeholder key is passed with its square brackets backslash-escaped, paired with
		// `model.name` as the value to put into the label.
		binding.itemSubtitle.setTextOrHide(getStringWithArgs(R.string.guides_my_guide_label, Pair("\\[resort\\]", model.name)))

		// A new listener replaces the previous one on each bind. `adapterPosition` is read when
		// the click happens, not when the row is bound. Listeners that are not a
		// `GuidesInteractionListener` get no callback.
		itemView.setThrottledClickListener {
			if (listener is GuidesBaseViewHolder.GuidesInteractionListener) {
				listener.onModelClicked(model, this.adapterPosition)
			}
		}
	}
}
