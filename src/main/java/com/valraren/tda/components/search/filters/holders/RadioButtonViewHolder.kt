/*
 * Binds a radio-button section and keeps a single choice within it. bindModel builds a
 * RadioButtonAdapter with the model, the listener and this holder as the SingleChoiceListener.
 * When a row reports a selection, onChoiceSelected visits every adapter position, finds that row's
 * holder in the nested list, and checks it only if its position matches.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.adapter.RadioButtonAdapter
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ResultsFilterSectionBinding

class RadioButtonViewHolder(itemView: View) : BaseViewHolder<RadioButtonModel>(itemView),
    SingleChoiceListener {

    private val binding = ResultsFilterSectionBinding.bind(itemView)
    /**
     * Kept so onChoiceSelected can read the row count; it is set in bindModel and throws if read
     * before that.
     */
    private lateinit var adapter: RadioButtonAdapter

    // Checks only the item at the selected position and unchecks all others
    override fun onChoiceSelected(position: Int, selectedItemId: String) {
        // Collects position and holder pairs first, then sets each one. With three rows and
        // position 1 chosen, row 1 is checked and rows 0 and 2 are unchecked, in both view and
        // model.
        buildList {
            repeat(adapter.itemCount) { radioButtonItemPosition ->
                (binding.filterSectionRecycler.findViewHolderForAdapterPosition(
                    radioButtonItemPosition
                ) as RadioButtonItemViewHolder).apply {
                    add(radioButtonItemPosition to this)
                }
            }
        }.forEach {
            it.second.setCheckedState(position == it.first)
        }
    }

    override fun applyAutomationKeys(
        appConfig: AppConfig,
        adapterPosition: Int
    ) {
        super.applyAutomationKeys(appConfig, adapterPosition)
        binding.filterSectionTitle.contentDescription = Sydalio.getText(
            itemView.context,
            R.string.result_filter_radio_buttons_section_title
        ) +
            " position: " +
            adapterPosition
    }

    override fun bindModel(model: RadioButtonModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.run {
            Sydalio.setTextValue(filterSectionTitle, model.title)
            adapter = RadioButtonAdapter(model, listener, this@RadioButtonViewHolder)
            filterSectionRecycler.adapter = adapter
            filterSectionRecycler.layoutManager = LinearLayoutManager(itemView.context)
        }
    }
}
