/*
 * Renders a seat selection row. An outlined button shows the model's label and, when clicked,
 * forwards the model's url through SeatClickListener. A description text sits below it.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.components.flight.viewmodels.SelectSeatModel
import com.valraren.tda.databinding.FlightViewholderSelectSeatBinding

internal class SelectSeatViewHolder(itemView: View) : BaseViewHolder<SelectSeatModel>(itemView) {

    private val binding = FlightViewholderSelectSeatBinding.bind(itemView)

    override fun bindModel(model: SelectSeatModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        val outlined = binding.outlinedButton.root
        Sydalio.setTextValue(outlined, model.label)
         // A new listener is set on each bind and replaces the old one, so a recycled row opens
         // the current model's url rather than a stale one.
         outlined.setOnClickListener(SeatClickListener(model, listener))
        Sydalio.setTextValue(binding.description, model.description)
    }
}
