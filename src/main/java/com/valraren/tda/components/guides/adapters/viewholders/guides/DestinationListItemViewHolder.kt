/*
 * Displays one destination row from a DestinationMasterListItemUIViewModel. Title, subtitle and
 * action label go through setTextOrHide. The icon is chosen by GuidesEnumTypes from the model's
 * type. The row gets a throttled click that calls onDestinationClick only when the model has a
 * non-empty target; otherwise it has no click listener. applyAutomationKeys gives four views
 * position-indexed content descriptions.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseItemBinding

class DestinationListItemViewHolder(
    itemView: View,
) : BaseViewHolder<DestinationMasterListItemUIViewModel>(itemView) {

    private val binding = ViewholderBaseItemBinding.bind(itemView)

    @SuppressLint("CheckResult")
    override fun bind(
        model: DestinationMasterListItemUIViewModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            itemTitle.setTextOrHide(model.title)
            itemSubtitle.setTextOrHide(model.subtitle)
            action.setTextOrHide(model.actionLabel)

            guidesItemIcon.show()
            // The drawable resource comes from findGuideTypeIcon, so every model type must map to
            // a valid drawable id.
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, GuidesEnumTypes.findGuideTypeIcon(model.type)))
            // A null or empty target clears any listener left from an earlier bind and returns
            // from bind. For example, target "" leaves the row inert, while target "x" gets the
            // click. The return is safe only because nothing else follows in bind.
            if (model.target.isNullOrEmpty()) {
                itemView.setOnClickListener(null)
                return
            }
            itemView.setThrottledClickListener {
                // This calls the base listener directly, with no GuidesInteractionListener check,
                // unlike the details holders.
                listener.onDestinationClick(model)
            }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.buildPositionContentDescription(
                R.string.guides_list_item_hotel_title,
                position
            )
            itemSubtitle.buildPositionContentDescription(
                R.string.guides_list_item_hotel_subtitle,
                position
            )
            guidesItemIcon.buildPositionContentDescription(
                R.string.guides_list_item_hotel_icon,
                position
            )
            // The action label gets its own key so it can be found apart from the title and
            // subtitle.
            action.buildPositionContentDescription(
                R.string.guides_list_item_action,
                position
            )
        }
    }
}
