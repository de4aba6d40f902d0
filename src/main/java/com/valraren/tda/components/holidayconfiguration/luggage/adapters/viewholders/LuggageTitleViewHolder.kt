/*
 * Shows the title row of the luggage list. The view binding is created once from the item view.
 * bindModel lets the base class bind first and then writes the model's title into the title view.
 * applyAutomationKeys adds the base keys and then a content description built from a luggage title
 * string and the row's position.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderLuggageTitleBinding

class LuggageTitleViewHolder(itemView: View) : BaseViewHolder<TitleViewModel>(itemView) {

    private val binding: ViewholderLuggageTitleBinding = ViewholderLuggageTitleBinding.bind(itemView)

    /**
     * The adapter position goes into the description, so each title row gets its own value.
     */
    override fun applyAutomationKeys(appConfig: AppConfig, adapterPosition: Int) {
        super.applyAutomationKeys(appConfig, adapterPosition)

        binding.viewholderTitle.buildPositionContentDescription(
            R.string.holiday_configuration_luggage_title,
            adapterPosition
        )
    }

    override fun bindModel(model: TitleViewModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        // The title is set through Sydalio.setTextValue rather than setText, after the base class has bound
        // the model.
        Sydalio.setTextValue(binding.viewholderTitle, model.title)
    }
}
