/*
 * Binds the list title row, setting a title and a message from the model through setTextOrHide.
 * Its content descriptions are fixed string resources that do not depend on the row position.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.model.ExcursionsTitleUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionTitleViewBinding

class ExcursionsTitleViewHolder(itemView: View) :
    BaseViewHolder<ExcursionsTitleUIModel>(itemView) {

    private val binding = ExcursionTitleViewBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            title.buildContentDescription(R.string.excursions_list_title)
            message.buildContentDescription(R.string.excursions_list_description)
        }
    }

    /**
     * Both fields pass through setTextOrHide, so their display follows the model's title and text
     * values on every rebind.
     */
    override fun bind(model: ExcursionsTitleUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            title.setTextOrHide(model.title)
            message.setTextOrHide(model.text)
        }
    }
}
