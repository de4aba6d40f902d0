/*
 * Binds a checkbox filter section: it sets the title and fills a nested vertical list whose
 * OptionsAdapter gets the model's item list, the shared listener and this holder's bindingPosition
 * as the section index.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.adapter.OptionsAdapter
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ResultsFilterSectionBinding

class OptionsViewHolder(
    itemView: View
) : BaseViewHolder<CheckBoxModel>(itemView) {

    private val binding = ResultsFilterSectionBinding.bind(itemView)

    override fun applyAutomationKeys(
        appConfig: AppConfig,
        adapterPosition: Int
    ) {
        super.applyAutomationKeys(appConfig, adapterPosition)
        // Yields the title string followed by " position: " and the index, so position 2 gives the
        // title then " position: 2".
        binding.filterSectionTitle.contentDescription =
            Sydalio.getText(itemView.context, R.string.result_filter_options_title) +
                " position: " +
                adapterPosition
    }

    override fun bindModel(model: CheckBoxModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.run {
            Sydalio.setTextValue(filterSectionTitle, model.title)
            // A new adapter and layout manager are made on every bind, so a recycled holder shows
            // only the new section's rows.
            filterSectionRecycler.adapter = OptionsAdapter(
                model.itemList,
                listener,
                bindingPosition
            )
            filterSectionRecycler.layoutManager =
                LinearLayoutManager(itemView.context)
        }
    }
}
