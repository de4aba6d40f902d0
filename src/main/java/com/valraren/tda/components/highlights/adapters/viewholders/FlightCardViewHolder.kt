/*
 * Binds a flight highlight card made of a header and an included leg view. The header holds
 * optional multi-leg, check-in and boarding-pass texts. The leg view shows the departure date,
 * times, airports, carrier and flight number. The header texts are shown or removed by
 * bindOptionalText, and the presence of a multi-leg text also picks between the multi-leg and
 * single-leg path drawables. After binding, a one-shot global layout listener measures the path
 * image and removes it when it is narrower than 30dp.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.sydalio.android.Sydalio
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.FlightCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HightlightsViewHolderFlightBinding

class FlightCardViewHolder(view: View) :
    BaseCardViewHolder<FlightCardUIModel>(view) {

    private val flightBinding = HightlightsViewHolderFlightBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        flightBinding.apply {
            card.contentDescription = getIndexedString(R.string.home_cards_flight_card, position)
            flightActionCheckIn.contentDescription = getIndexedString(R.string.home_cards_flight_check_in, position)
            flightActionMbp.contentDescription = getIndexedString(R.string.mobile_boarding_pass_text, position)
            includedFlight.originAirport.contentDescription =
                getIndexedString(R.string.home_cards_flight_origin_airport, position)
            includedFlight.destinationAirport.contentDescription =
                getIndexedString(R.string.home_cards_flight_destination_airport, position)
            includedFlight.flightNumber.contentDescription =
                getIndexedString(R.string.home_cards_flight_code, position)
            includedFlight.legTitle.contentDescription = getIndexedString(R.string.home_cards_flight_date, position)
            includedFlight.flightPath.contentDescription =
                getIndexedString(R.string.flight_leg_path, position)
            includedFlight.flightPathIcon.contentDescription =
                getIndexedString(R.string.flight_leg_airplane_icon, position)
        }
    }

    override fun bindModel(
        model: FlightCardUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {

        super.bindModel(model, listener)
        bindOptionalText(flightBinding.flightMultiLeg, model.multiLeg)
        bindOptionalText(flightBinding.flightActionCheckIn, model.checkInText)
        bindOptionalText(flightBinding.flightActionMbp, model.mbpText)
        flightBinding.includedFlight.apply {
            // Any non-null multiLeg, even an empty one, selects the multi-leg drawable. The same
            // test shows the flightMultiLeg text in the header.
            model.multiLeg?.let {
                flightPath.setImageResource(R.drawable.flight_path_multi_leg)
            } ?: run {
                flightPath.setImageResource(R.drawable.flight_path_single_leg)
            }
            Sydalio.setTextValue(legTitle, model.departureDate)
            Sydalio.setTextValue(originTime, model.departureTime)
            Sydalio.setTextValue(originAirport, model.departureAirportName)
            Sydalio.setTextValue(originAirportCode, model.departureAirportCode)
            Sydalio.setTextValue(destinationTime, model.arrivalTime)
            Sydalio.setTextValue(destinationAirport, model.arrivalAirportName)
            Sydalio.setTextValue(destinationAirportCode, model.arrivalAirportCode)
            // isAirlinesLogo toggles only the logo's visibility; the carrier name is set either
            // way.
            airlinesLogo.toggleVisibility(model.isAirlinesLogo)
            Sydalio.setTextValue(airlinesName, model.carrierName)
            flightNumber.setTextOrHide(model.flightNumber)
            // The path is made visible on every bind because a recycled holder may have had it
            // removed by the width check below.
            flightPath.show()

            itemView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val width = flightPath.width
                    // A width of 0 means the path has not been laid out yet, so the listener stays
                    // registered until a later layout pass gives a real width. It then removes
                    // itself, so the check runs once.
                    if (width > 0) {
                        itemView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // hide the flight path when there is not enough room to draw it
                        if (width < ViewUtils.dpToPx(itemView.context, 30f)) {
                            flightPath.gone()
                        }
                    }
                }
            })
        }
    }

    /**
     * A null text removes the view with gone(); any non-null text, including an empty one, shows
     * the view and sets that text.
     */
    private fun bindOptionalText(textView: TextView, text: String?) {
        text?.let {
            textView.show()
            Sydalio.setTextValue(textView, it)
        } ?: run {
            textView.gone()
        }
    }
}
