/*
 * Binds a dropdown spinner whose list comes from the model's choices and whose current pick lives
 * in the model's value. Each bind builds a fresh adapter from model.choices and preselects
 * model.value when it is among them. It then installs a listener that writes later picks back into
 * model.value. applyAutomationKeys labels the spinner by adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import android.widget.AdapterView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.components.utils.DefaultSpinnerAdapter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSpinnerBinding

class SpinnerViewHolder(itemView: View) : BaseViewHolder<AuthSpinnerViewModel>(itemView) {

    private val binding = ViewholderSpinnerBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        val spinner = binding.spinner
        spinner.buildPositionContentDescription(R.string.spinner_selection, position)
    }

    override fun bind(model: AuthSpinnerViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        val adapter = DefaultSpinnerAdapter(
            itemView.context,
            R.layout.simple_spinner_item,
            model.choices
        )

        adapter.setDropDownViewResource(R.layout.input_field_dropdown_item)
        binding.spinner.adapter = adapter
        // indexOf gives -1 when value is not among the choices; in that case no selection is set
        // here.
        val selectedIndex = model.choices.indexOf(model.value)
        // Passing false sets the selection without animation during bind.
        if (selectedIndex >= 0) binding.spinner.setSelection(selectedIndex, false)

        // Each pick is written straight into the model, so the model rather than the view carries
        // the selection when this row is recycled and rebound.
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // -1 is AdapterView.INVALID_POSITION; returning early keeps the previous value
                // instead of calling getItem with an invalid index.
                if (position == -1) return

                model.value = adapter.getItem(position)
            }

            // Clearing the selection leaves model.value unchanged.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }


}
