/*
 * Binds a pagination error row by putting the model's message on a label and its button text on
 * the retry button. A tap on that button is passed to the adapter's flight-options listener as a
 * retry request.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.adapters.HolidayConfigFlightsForSingleTabAdapter
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightPaginationErrorUiModel
import com.valraren.tda.databinding.HolidayConfigFlightPaginationErrorViewholderBinding

class HolidayConfigPaginationErrorViewHolder(
    itemView: View,
) :
    BaseViewHolder<HolidayConfigFlightPaginationErrorUiModel>(itemView) {

    private val binding = HolidayConfigFlightPaginationErrorViewholderBinding.bind(itemView)

    fun bindError(
        uiModel: HolidayConfigFlightPaginationErrorUiModel,
        listener: BaseInteractionListener?
    ) {
        Sydalio.setTextValue(binding.paginationErrorMsg, uiModel.message)
        Sydalio.setTextValue(binding.paginationRetryButton.root, uiModel.btnText)
        // Each bind sets a new listener, which replaces the one from the item this holder showed
        // before.
        binding.paginationRetryButton.root.setOnClickListener(PaginationErrorClickListener(uiModel, listener))
    }

    private class PaginationErrorClickListener(
        model: HolidayConfigFlightPaginationErrorUiModel,
        private val listener: BaseViewHolder.BaseInteractionListener?,
    ) :
        View.OnClickListener {

        /**
         * The safe cast makes the tap do nothing when the listener is null or of another type. The
         * retry call carries no data from the row.
         */
        override fun onClick(view: View?) {
            (listener as? HolidayConfigFlightsForSingleTabAdapter.HolidayConfigurationFlightOptionsListener)?.onPaginationRetry()
        }
    }
}
