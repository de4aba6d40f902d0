/*
 * Renders one picker model as a column of description texts and a radio group with one button per
 * language, rebuilt from scratch on every bind. The model's languages, descriptions and
 * contentCodes lists are read by the same index. Its checkedIndex is both the starting selection
 * and where a newly checked button's position is written back. Selection reaches the screen
 * through the LanguagePickerListener given to bind.
 */
package com.valraren.tda.components.languagepicker.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.languagepicker.viewmodels.LanguagePickerViewModel
import com.valraren.tda.databinding.LanguagepickerContentBinding

class LanguagePickerViewHolder(itemView: View) : BaseViewHolder<LanguagePickerViewModel>(itemView) {

    private val binding: LanguagepickerContentBinding = LanguagepickerContentBinding.bind(itemView)

    private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)

    /**
     * Clearing first matters because a recycled holder still has the children of its earlier bind,
     * which would otherwise pile up. The cast throws ClassCastException if the adapter passes any
     * other listener type.
     */
    override fun bind(model: LanguagePickerViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        clearViews()
        bindItems(model, listener as LanguagePickerListener)
    }

    private fun clearViews() {
        binding.apply {

            descriptionContainer.removeAllViews()
            radioGroup.removeAllViews()

        }
    }

    private fun bindItems(model: LanguagePickerViewModel, listener: LanguagePickerListener) {

        // The loop runs over languages.size, so contentCodes and descriptions must be at least as
        // long. For three languages it adds three texts and three buttons, in that order.
        for (i in 0 until model.languages.size) {
            val contentCode = model.contentCodes[i]
            val description = model.descriptions[i]
            addDescriptionView(description, contentCode)
            addRadioButton(model, listener, i, model.languages[i], contentCode)
        }

    }

    class RadioCheckedListener(
        val binding: LanguagepickerContentBinding,
        private val holder: LanguagePickerViewHolder,
        private val language: String,
        private val contentCode: String,
        private val model: LanguagePickerViewModel,
        private val listener: LanguagePickerListener,
        private val button: RadioButton
    ) : CompoundButton.OnCheckedChangeListener {

        /**
         * Only the button becoming checked reports, so the unchecked callback from the previous
         * button is ignored. The index is the button's position in the radio group, which equals
         * the loop index because the group is cleared and then filled in order.
         */
        override fun onCheckedChanged(comButt: CompoundButton?, checked: Boolean) {
            if (checked) {
                binding.apply {
                    val index = radioGroup.indexOfChild(button)
                    model.checkedIndex = index
                    listener.onLanguageSelected(index)
                }
            }
        }
    }

    open class LanguagePickerListener : BaseInteractionListener() {
        open fun onLanguageSelected(index: Int) {}
    }

    private fun addRadioButton(
        model: LanguagePickerViewModel,
        listener: LanguagePickerListener,
        index: Int,
        language: String,
        contentCode: String
    ) {
        binding.apply {

            val button = (inflater.inflate(R.layout.languagepicker_content_radio_button, radioGroup, false) as RadioButton).also {
                Sydalio.setTextValue(it, language)
                // The content description is the localized label followed directly by the content
                // code, with no separator.
                it.contentDescription = stringProvider.getString(R.string.languagepicker_language) + contentCode
                radioGroup.addView(it)
                it.setOnCheckedChangeListener(
                    RadioCheckedListener(this, this@LanguagePickerViewHolder, language, contentCode, model, listener, it)
                )
            }

            // This is set after the listener is attached, so checking the starting button writes
            // checkedIndex and notifies the listener once during bind.
            button.isChecked = model.checkedIndex == index

        }
    }

    private fun addDescriptionView(description: String, contentCode: String) {
        binding.apply {

            (inflater.inflate(R.layout.languagepicker_content_description_text, descriptionContainer, false) as TextView).also {
                Sydalio.setTextValue(it, description)
                it.contentDescription = stringProvider.getString(R.string.languagepicker_description) + contentCode
                descriptionContainer.addView(it)
            }

        }
    }

}
