/*
 * Renders one complaints link row, which is a title and a tappable value from
 * ComplaintsLinkUiModel. applyAutomationKeys gives both views content descriptions based on the
 * position. bind sets the texts and forwards a click on the value to the interaction listener. The
 * listener receives the model's linkTarget, not the text that is shown.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.viewmodels.ComplaintsLinkUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderComplaintsLinksBinding

class ComplaintsLinksViewHolder(itemView: View) : BaseViewHolder<ComplaintsLinkUiModel>(itemView) {

    val binding = ViewholderComplaintsLinksBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.linkTitle.buildPositionContentDescription(R.string.complaint_links_title, position)
        binding.linkValue.buildPositionContentDescription(R.string.complaint_links_description, position)
    }

    override fun bind(model: ComplaintsLinkUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        binding.linkTitle.setTextOrHide(model.linkTitle)
        // The value goes through Sydalio, while the title uses setTextOrHide.
        Sydalio.setTextValue(binding.linkValue, model.linkValue)
        // This is registered again on each bind and captures this model, so a recycled holder
        // reports the target of the row it shows now and not that of an earlier row.
        binding.linkValue.setThrottledClickListener {
            listener.onLinkClick(model.linkTarget)
        }
    }
}
