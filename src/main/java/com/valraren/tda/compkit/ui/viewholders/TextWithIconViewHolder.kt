/*
 * Binds a row made of a text view and an icon, and makes the whole row clickable. The text goes
 * through setTextOrHide and the icon is loaded from the model's drawable resource id. A tap
 * anywhere on the item view reports the model through the listener's onModelSelected.
 * applyAutomationKeys labels the text and the icon separately by adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.BaseTextWithIconUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTextWithIconBinding

class TextWithIconViewHolder(itemView: View) : BaseViewHolder<BaseTextWithIconUiModel>(itemView) {

    private val binding = ViewholderTextWithIconBinding.bind(itemView)

    override fun bind(model: BaseTextWithIconUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            text.setTextOrHide(model.text)
            // model.icon is a drawable resource id; AppCompatResources resolves it, vector
            // drawables included, before it is set on the icon view.
            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    model.icon
                )
            )

            // The click is attached to itemView, not to the icon or text, and is replaced on each
            // bind so a recycled row reports its current model.
            itemView.setThrottledClickListener { listener.onModelSelected(model) }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.text.buildPositionContentDescription(R.string.comp_list_item_title, position)
        binding.icon.buildPositionContentDescription(R.string.comp_list_item_image, position)
    }

}
