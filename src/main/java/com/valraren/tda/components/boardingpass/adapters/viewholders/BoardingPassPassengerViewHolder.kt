/*
 * Binds a passenger row in the boarding-pass list. It shows the passenger name and, on a tap,
 * hands the row's PassengerUIModel to the listener if that listener is a BaseItemListener.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpPassengerViewholderBinding

internal class BoardingPassPassengerViewHolder(itemView: View) :
    BaseViewHolder<PassengerUIModel>(itemView) {

    private val binding = MbpPassengerViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config = config, position = position)
        // The content description is indexed by adapter position so that automation can tell rows
        // apart.
        binding.mbpPassenger.contentDescription =
            getIndexedString(R.string.mbp_passenger_name, position)
    }

    override fun bind(
        model: PassengerUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.mbpPassenger, model.name)
        // A new click listener is set on every bind and replaces the previous one, so a tap
        // reports the model that is bound now.
        itemView.setOnClickListener(PassengerClickListener(listener, model))
    }

    private class PassengerClickListener(
        private val listener: BaseInteractionListener,
        private val model: PassengerUIModel
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // A listener of any other type is ignored, and the tap then does nothing.
            if (listener is BaseItemListener) listener.onBindModel(model)
        }
    }
}
