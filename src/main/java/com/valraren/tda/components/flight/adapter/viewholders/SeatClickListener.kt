/*
 * Forwards a seat model's url to the list listener when a seat button is clicked.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.viewmodels.SelectSeatModel

class SeatClickListener(
    private val model: SelectSeatModel,
    private val listener: BaseInteractionListener,
) : View.OnClickListener {
    /**
     * The safe cast makes the click do nothing for other listener types; the view is ignored.
     */
    override fun onClick(view: View?) {
        (listener as? FlightInteractionListener)?.onUrlSelected(model.url)
    }
}
