/*
 * Binds one checkbox row in a filter section: it shows the option name, mirrors the model's
 * checked state, and reports each change to the listener, which must be a FilterListener or the
 * cast fails. Content descriptions for the text and the checkbox combine the section position
 * given at construction with the row's adapter position, so equal rows in different sections stay
 * distinct.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionsContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ResultsFilterOptionsItemBinding

class OptionsItemViewHolder(
    itemView: View,
    private val sectionPosition: Int
) : BaseViewHolder<CheckBoxItemModel>(itemView) {

    private val binding = ResultsFilterOptionsItemBinding.bind(itemView)

    override fun applyAutomationKeys(
        appConfig: AppConfig,
        adapterPosition: Int
    ) {
        super.applyAutomationKeys(appConfig, adapterPosition)
        binding.filterOptionsText.buildPositionsContentDescription(
            R.string.result_filter_options_item_title, sectionPosition, adapterPosition
        )
        binding.filterOptionsCheckBox.buildPositionsContentDescription(
            R.string.result_filter_options_item_checkbox, sectionPosition, adapterPosition
        )
    }

    override fun bindModel(model: CheckBoxItemModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.run {
            // Clears the listener left by the previous bind, so setting isChecked for the new
            // model does not report a change to the FilterListener or write into the old model.
            filterOptionsCheckBox.setOnCheckedChangeListener(null)
            filterOptionsCheckBox.isChecked = model.isChecked
            Sydalio.setTextValue(filterOptionsText, model.name)
            container.setOnClickListener {
                // Toggles from the model's stored state rather than the checkbox's. The checkbox's
                // change listener updates the model and tells the listener.
                filterOptionsCheckBox.isChecked = !model.isChecked
                model.isChecked = filterOptionsCheckBox.isChecked
            }
            // Attached last, after the initial state is set, so only user taps and the row click
            // reach the listener.
            filterOptionsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                model.isChecked = isChecked
                (listener as FilterListener).onCheckBoxChanged(model)
            }
        }
    }
}
