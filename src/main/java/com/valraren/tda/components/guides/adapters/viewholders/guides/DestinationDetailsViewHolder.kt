/*
 * Renders the "about my destination" row. It shows a fixed title, a subtitle built from a resource
 * string with the model's title put in for the region placeholder, and a location icon. Taps reach
 * onModelClicked only when the listener is a GuidesInteractionListener; other listener types get
 * no callback. applyAutomationKeys gives the title, subtitle and icon content descriptions indexed
 * by position.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder
import com.valraren.tda.components.guides.viewmodels.guides.DestinationDetailsUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseItemBinding

class DestinationDetailsViewHolder(
    itemView: View,
) : BaseViewHolder<DestinationDetailsUIViewModel>(itemView) {

    private val binding = ViewholderBaseItemBinding.bind(itemView)

    @SuppressLint("CheckResult")
    override fun bind(model: DestinationDetailsUIViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            itemTitle.setTextOrHide(getString(R.string.guides_about_my_destination))
            // The key escapes its brackets because an unescaped [region] used as a regular
            // expression would be a character class, not the literal placeholder.
            itemSubtitle.setTextOrHide(
                getStringWithArgs(
                    R.string.guides_destination_overview,
                    Pair("\\[region\\]", model.title)
                )
            )

            // The click listener is set again on every bind, so a recycled view reports its
            // current model. adapterPosition is read at click time and can be -1 (NO_POSITION) if
            // the row was just removed.
            itemView.setThrottledClickListener {
                if (listener is GuidesBaseViewHolder.GuidesInteractionListener) {
                    listener.onModelClicked(model, adapterPosition)
                }
            }

            // The icon is shown before its drawable is set, so it is visible whatever state a
            // recycled view arrives in.
            guidesItemIcon.show()
            guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_location))
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.contentDescription = getIndexedString(
               R.string.guides_list_item_destination_title,
               position
            )
            itemSubtitle.contentDescription = getIndexedString(
                R.string.guides_list_item_destination_subtitle,
                position
            )
            guidesItemIcon.contentDescription = getIndexedString(
                R.string.guides_list_item_destination_icon,
                position
            )
        }
    }
}
