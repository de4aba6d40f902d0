/*
 * Binds one excursion entry of a shortlist to its row layout, filling image, name, destination,
 * transfer, price and selection state from a ShortlistExcursionItemUiModel. bind lets the base
 * holder run first, then pushes each model field into views reached through a binding created once
 * per holder. applyAutomationKeys separately tags the same views with a string resource and the
 * row position.
 */
package com.valraren.tda.components.shortlist.adapter

import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ShortlistExcursionsItemBinding

class ShortlistExcursionItemViewHolder(
    itemView: View,
    @DrawableRes rippleEffectResId: Int
) : BaseShortlistItemViewHolder<ShortlistExcursionItemUiModel>(itemView, rippleEffectResId) {

    /**
     * Created once from itemView and reused on every bind, so each bind only updates content
     * instead of looking the views up again.
     */
    private val itemBinding = ShortlistExcursionsItemBinding.bind(itemView)

    override fun viewBinding(): ViewBinding = itemBinding

    override fun bind(
        model: ShortlistExcursionItemUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        // The base class handles its part of the row before any excursion-specific view is filled.
        super.bind(model, listener)

        // The selection flag travels with the URL, so the image load can depend on whether the row
        // is selected.
        loadImage(model.imageUrl, model.isSelected)

        Sydalio.setTextValue(itemBinding.excursionName, model.excursionName)

        itemBinding.excursionDestination.setTextOrHide(model.destination)

        // A null transfer and an empty one both hide the container: null?.isNotEmpty() yields
        // null, and null == true is false, while "Coach" yields true.
        val showTransferInfo = model.transfer?.isNotEmpty() == true
        itemBinding.excursionTransferContainer.toggleVisibility(showTransferInfo)
        Sydalio.setTextValue(itemBinding.excursionTransferLabel, model.transfer)

        Sydalio.setTextValue(itemBinding.excursionPriceSuffix, model.priceSufix)
        Sydalio.setTextValue(itemBinding.excursionPriceLabel, model.price)

        // Both branches assign, so a row bound earlier as selected loses the highlight drawable
        // when bound to an unselected model.
        itemBinding.shortlistItemSelectionBg.background = if (model.isSelected) {
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.shortlist_item_selection_background
            )
        } else {
            null
        }
    }

    /**
     * Runs the base tagging first, then gives each excursion view a description built from its own
     * string resource together with the row position.
     */
    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        itemBinding.excursionName.buildPositionContentDescription(
            R.string.shortlist_excursion_item_name,
            position
        )
        itemBinding.excursionImg.buildPositionContentDescription(
            R.string.shortlist_excursion_item_image,
            position
        )
        itemBinding.excursionDestination.buildPositionContentDescription(
            R.string.shortlist_excursion_item_destination,
            position
        )
        itemBinding.excursionTransferLabel.buildPositionContentDescription(
            R.string.shortlist_excursion_item_transfer_label,
            position
        )
        itemBinding.excursionTransferIcon.buildPositionContentDescription(
            R.string.shortlist_excursion_item_transfer_icon,
            position
        )
        itemBinding.excursionPriceSuffix.buildPositionContentDescription(
            R.string.shortlist_excursion_item_price_suffix,
            position
        )
        itemBinding.excursionPriceLabel.buildPositionContentDescription(
            R.string.shortlist_excursion_item_price_label,
            position
        )
    }
}
