/*
 * Binds one radio-button row. Its title is looked up as a string key, and its checked state comes
 * from the model. A click on the row or the button goes first to the SingleChoiceListener with the
 * row's position and item id, then to the FilterListener with the model. The choice listener keeps
 * one choice per section by calling setCheckedState on rows. translate and currentPosition are
 * open, so a subclass can replace the lookup and the position.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionsContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.ResultsFilterRadioButtonItemBinding

open class RadioButtonItemViewHolder(
    itemView: View,
    private val choiceListener: SingleChoiceListener
) : BaseViewHolder<RadioButtonItemModel>(itemView) {

    internal val binding = ResultsFilterRadioButtonItemBinding.bind(itemView)
    /**
     * Set in bindModel; calling setCheckedState before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: RadioButtonItemModel

    override fun applyAutomationKeys(
        appConfig: AppConfig,
        adapterPosition: Int
    ) {
        super.applyAutomationKeys(appConfig, adapterPosition)
        // Unlike the checkbox row, the section index here is this holder's bindingPosition from
        // the base class.
        binding.filterRadioText.buildPositionsContentDescription(
            R.string.result_filter_radio_button_item_title, bindingPosition, adapterPosition
        )
        binding.filterRadioButton.buildPositionsContentDescription(
            R.string.result_filter_radio_button_item, bindingPosition, adapterPosition
        )
    }

    open fun translate(toTranslate: String): String =
        ResourcesModule.provideStringProvider().getString(toTranslate)

    open fun currentPosition(): Int = adapterPosition

    override fun bindModel(model: RadioButtonItemModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        this.model = model
        binding.run {
            Sydalio.setTextValue(filterRadioText, translate(model.title))
            // A click on the row acts as a click on the radio button
            container.setOnClickListener { filterRadioButton.callOnClick() }
            filterRadioButton.setOnClickListener {
                // The choice listener runs before the FilterListener, so any state it sets through
                // setCheckedState is already in the model when that model is reported.
                choiceListener.onChoiceSelected(currentPosition(), model.itemId)
                (listener as FilterListener).onRadioButtonChanged(model)
            }
            // The state comes from the model's isChecked. In this class, isChecked changes only
            // through setCheckedState.
            filterRadioButton.isChecked = model.isChecked
        }
    }

    fun setCheckedState(checkedState: Boolean) {
        binding.filterRadioButton.isChecked = checkedState
        model.isChecked = checkedState
    }
}
