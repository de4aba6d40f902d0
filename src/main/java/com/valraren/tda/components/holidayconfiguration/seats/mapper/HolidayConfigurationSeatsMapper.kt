/*
 * Turns a flight extra-options response into seat section-card UI models, one card per distinct
 * seat code. Seats from every outbound leg and then every inbound leg are pooled and grouped by
 * code. The prices in each group are summed into a single card price. Each card is marked selected
 * when its code matches the selection resolved from the legs. The result is empty when the
 * response has no passenger entry.
 */
package com.valraren.tda.components.holidayconfiguration.seats.mapper

import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seats.uimodels.HolidayConfigurationSeatUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

class HolidayConfigurationSeatsMapper {

    /**
     * Price type value that switches a card to PriceType.TOTAL and turns on showBothPrices when
     * any price of the group's first seat carries it.
     */
    private val totalPriceCode = "TOTAL"

    fun mapToUiModels(
        response: FlightExtraOptionsResponse,
    ): MutableList<BaseHolidayConfigurationSectionCardUiModel> {
        val listOfUiModels = mutableListOf<BaseHolidayConfigurationSectionCardUiModel>()
        // Only the presence of a first passenger is checked and its value is never used, so an
        // empty pax list returns an empty list.
        response.pax.firstOrNull()?.let {
            val listOutboundSeat =
                mutableListOf<FlightExtraOptionsResponse.Seat>()
            response.outbound.legs.forEach { leg ->
                listOutboundSeat.addAll(leg.seats)
            }

            val listInboundSeat =
                mutableListOf<FlightExtraOptionsResponse.Seat>()
            response.inbound.legs.forEach { leg ->
                listInboundSeat.addAll(leg.seats)
            }

            // Outbound seats come first, so groupBy keeps outbound codes in their first-seen order
            // and appends codes that appear only on inbound legs after them.
            val listSeats = listOutboundSeat + listInboundSeat
            val inboundSelectedSeatCode =
                resolveSelectedSeatCode(response.inbound.legs)

            val outboundSelectedSeatCode =
                resolveSelectedSeatCode(response.outbound.legs)

            // The inbound selection wins; the outbound one is used when there is none
            val selectedSeatCode =
                if (inboundSelectedSeatCode.isNullOrEmpty()) outboundSelectedSeatCode else inboundSelectedSeatCode
            listOfUiModels.addAll(
                listSeats
                    .groupBy { it.code }
                    .map {
                        // Only the group's first seat decides price type, title and description;
                        // other seats with the same code add only their first price to the sum.
                        val hasTotalPrice = it.value.first().prices.any { price ->
                            price.type == totalPriceCode
                        }
                        val priceType =
                            if (hasTotalPrice) PriceType.TOTAL else PriceType.PER_PERSON

                        // For example, code X on two outbound legs priced 12.5 each and on one
                        // inbound leg priced 10 gives price 35; prices.first() needs every seat to
                        // have at least one price.
                        HolidayConfigurationSeatUiModel(
                            selected = it.value.first().code == selectedSeatCode,
                            bottomText = "",
                            elementId = it.key,
                            price = it.value.sumOf { seat -> seat.prices.first().price }.toFloat(),
                            secondaryPrice = 0F,
                            priceType = priceType,
                            showBothPrices = priceType == PriceType.TOTAL,
                            title = it.value.first().title,
                            description = it.value.first().description,
                            maxNumberOfLine = 3
                        )
                    }
            )
        }
        return listOfUiModels
    }

    // Code of the selected seat of each leg, or of the included seat when none is selected
    private fun resolveSelectedSeatCode(legs: List<FlightExtraOptionsResponse.Leg>): String? {
        // A selected seat on any leg wins over an included one; the last leg having one is used.
        return legs.mapNotNull { leg -> leg.seats.find { seat -> seat.selected }?.code }.lastOrNull()
            ?: legs.mapNotNull { leg -> leg.seats.find { seat -> seat.included }?.code }.lastOrNull()
    }
}
