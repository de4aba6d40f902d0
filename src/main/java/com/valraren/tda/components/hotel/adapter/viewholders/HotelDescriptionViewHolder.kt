/*
 * Binds a hotel description item: an optional title plus one paragraph, shown either in a fixed
 * text view with tappable links or in a collapsible text view. bind stores the listener first,
 * then picks the view from the paragraph's content. On the collapsible path, a tap flips the
 * model's collapsed flag and asks the listener to refresh, so the next bind takes the expanded
 * branch.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.text.method.LinkMovementMethod
import android.view.View

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.clear
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.DescriptionCollapsibleBinding

internal class HotelDescriptionViewHolder(
    itemView: View
) : BaseViewHolder<DescriptionViewModel>(itemView) {

    private val binding = DescriptionCollapsibleBinding.bind(itemView)
    /**
     * Set in bind before bindDescription runs, because the tap handler and the expanded branch
     * both read it.
     */
    private lateinit var listener: HotelBaseViewHolder.HotelInteractionListener

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            descriptionTitle.buildPositionContentDescription(
                R.string.description_title, position
            )
            descriptionText.buildPositionContentDescription(
                R.string.description_text, position
            )
            descriptionTextNotCollapsible.buildPositionContentDescription(
                R.string.description_text, position
            )
        }
    }

    override fun bind(
        model: DescriptionViewModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        // The listener must be a HotelInteractionListener; any other type makes this cast throw.
        this.listener = listener as HotelBaseViewHolder.HotelInteractionListener
        binding.descriptionTitle.setTextHtmlOrHide(model.title)
        bindDescription(model)
    }

    // HTML or bulleted text is shown in full with clickable links; plain text is collapsible.
    private fun bindDescription(model: DescriptionViewModel) = with(binding) {
        // For example, "Tap <b>here</b>" matches the tag pattern and "• Pool" has a bullet, so
        // both go to the non-collapsible view, while "Sea view" goes to the collapsible one; a
        // null paragraph fails both tests.
        if (containsHtml(model.paragraph) || model.paragraph?.contains("\u2022") == true) {
            // Only one of the two text views holds the paragraph; the other is cleared so a
            // recycled holder shows no leftover text.
            descriptionText.clear()
            descriptionTextNotCollapsible.movementMethod = LinkMovementMethod.getInstance()
            descriptionTextNotCollapsible.setTextHtmlOrHide(model.paragraph)
        } else {
            descriptionTextNotCollapsible.clear()
            descriptionText.apply {
                setTextHtmlOrHide(model.paragraph)

                if (model.collapsed) {
                    setOnClickListener {
                        // The listener is only attached while collapsed, so this sets collapsed to
                        // false, and the refresh rebinds the item through the expanded branch.
                        model.collapsed = !model.collapsed
                        listener.onRefresh()
                        maxLines = Int.MAX_VALUE
                    }
                    applyMaxLinesOnLayout(5, 4)
                } else {
                    listener.onRefresh()
                    maxLines = Int.MAX_VALUE
                }
            }
        }
    }

    private fun containsHtml(description: CharSequence?): Boolean =
        description != null && htmlTagPattern.containsMatchIn(description)

    companion object {
        // Matches HTML tags, skipping over quoted attribute values.
        private val htmlTagPattern = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>".toRegex()
    }
}
