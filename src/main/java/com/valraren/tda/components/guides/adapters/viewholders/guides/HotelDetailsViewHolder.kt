/*
 * Renders the "about my hotel" row. It shows a fixed title, the model's title as subtitle, and a
 * hotel icon. Taps call onModelClicked with the current adapter position, but only when the
 * listener is a GuidesInteractionListener. applyAutomationKeys gives the title, subtitle and icon
 * content descriptions indexed by position.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder
import com.valraren.tda.components.guides.viewmodels.guides.HotelDetailsUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseItemBinding

class HotelDetailsViewHolder(
    itemView: View,
) : BaseViewHolder<HotelDetailsUIViewModel>(itemView) {

    private val binding = ViewholderBaseItemBinding.bind(itemView)

    override fun bind(model: HotelDetailsUIViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            itemTitle.setTextOrHide(getString(R.string.guides_about_my_hotel))
            // A null title hides the subtitle with gone() directly. A non-null title goes through
            // setTextOrHide, which applies its own handling of the text.
            if (model.title != null) {
                itemSubtitle.setTextOrHide(model.title)
            } else {
                itemSubtitle.gone()
            }
            // This is the plain setOnClickListener rather than the throttled one, so every tap
            // reaches the listener. It is replaced on each bind, and adapterPosition is read at
            // click time.
            itemView.setOnClickListener {
                if (listener is GuidesBaseViewHolder.GuidesInteractionListener) {
                    listener.onModelClicked(model, adapterPosition)
                }
            }

            guidesItemIcon.show()
            // The icon is shown and its drawable set on every bind, so a recycled view never keeps
            // another row's icon.
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_hotel))
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.contentDescription = getIndexedString(
               R.string.guides_list_item_hotel_title,
               position
            )
            itemSubtitle.contentDescription = getIndexedString(
               R.string.guides_list_item_hotel_subtitle,
               position
            )
            guidesItemIcon.contentDescription = getIndexedString(
               R.string.guides_list_item_hotel_icon,
               position
            )
        }
    }
}
