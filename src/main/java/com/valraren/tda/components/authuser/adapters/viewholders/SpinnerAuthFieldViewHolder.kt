/*
 * Binds one authentication list row that shows a spinner of choices from an AuthSpinnerViewModel,
 * keeping the model's value and the spinner selection in step. On each bind it builds a fresh
 * adapter, restores the stored value or falls back to the first choice, and reports that choice to
 * the listener. Only after that does it attach the item-selected callback, which reports later
 * picks and writes them back to the model.
 */
package com.valraren.tda.components.authuser.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.components.utils.DefaultSpinnerAdapter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationViewholderSpinnerBinding

class SpinnerAuthFieldViewHolder(itemView: View) : AuthBaseViewHolder<AuthSpinnerViewModel>(itemView) {

    private val binding = AuthenticationViewholderSpinnerBinding.bind(itemView)

    override fun onBind(model: AuthSpinnerViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.onBind(model, listener)
        val ctx = itemView.context
        val adapter = object : DefaultSpinnerAdapter(ctx, R.layout.authentication_spinner_item_layout,
        R.id.authentication_spinner_default_item, model.choices) {
            override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
                // Passing null instead of the supplied view means the base adapter is never handed
                // a recycled view, so hiding the arrow here cannot leak into a view reused
                // elsewhere.
                val v = super.getDropDownView(position, null, parent)
                // Only dropdown entries lose the arrow; the collapsed spinner row comes from
                // getView, which is not overridden.
                v?.findViewById<View>(R.id.authentication_spinner_dropdown_arrow)?.gone()
                return v
            }
        }
        binding.authSpinner.adapter = adapter

        // Manually set default value, unless one was picked (a row scrolled back is bound again)
        val country = model.value ?: model.choices.first()
        model.value = country
        binding.authSpinner.setSelection(model.choices.indexOf(country))
        (listener as? AuthBaseViewHolder.AuthInteractionListener)?.onCountryChanged(country)

        binding.authSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                (listener as? AuthBaseViewHolder.AuthInteractionListener)
                        ?.onCountryChanged(model.choices[position])
                // The model is written after the listener is told, so during onCountryChanged
                // model.value still holds the previous choice.
                model.value = model.choices[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }


    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Tags the spinner with a content description built from the picker string and the row
        // position, so automation can tell rows apart.
        binding.authSpinner.buildPositionContentDescription(R.string.login_user_country_picker, position)

    }
}
