/*
 * Binds one "what to do" entry of a destination into the shared base item layout. The model's name
 * goes into the title. The model's icon resource is loaded into the icon view, which is made
 * visible. A throttled click on the whole row is forwarded to the listener. Automation keys give
 * both the title and the icon position-based content descriptions.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseItemBinding

class DestinationWhatToDoItemViewHolder(itemView: View) :
    BaseViewHolder<DestinationWhatToDoItemUiModel>(itemView) {

    private val binding = ViewholderBaseItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.buildPositionContentDescription(
                R.string.destination_list_item_title,
                position
            )
            guidesItemIcon.buildPositionContentDescription(
                R.string.destination_list_item_icon,
                position
            )
        }
    }

    override fun bind(
        model: DestinationWhatToDoItemUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.apply {
            itemTitle.setTextOrHide(model.name)
            guidesItemIcon.show()
            // model.icon is treated as a drawable resource id and resolved against the row's
            // context.
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, model.icon))
            // The tap reaches onWhatToDoItemClick only when the listener is a DestinationListener.
            // Any other BaseInteractionListener gets no callback, so the tap is dropped.
            itemView.setThrottledClickListener {
                if (listener is DestinationListener) {
                    listener.onWhatToDoItemClick(model)
                }
            }
        }
    }
}
