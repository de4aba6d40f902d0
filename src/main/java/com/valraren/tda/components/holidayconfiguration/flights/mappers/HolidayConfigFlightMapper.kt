/*
 * Maps a flight options response into one tab per date, each with a header and a list of flight
 * cards. Options flagged multiLeg become expandable cards. Each direction of such a card is
 * summarised from its first and last leg, and the card also holds a numbered list of every leg.
 * Other options become simple cards built from the first outbound and the first inbound leg.
 * Prices go through PriceUtils.toPricePair, where the first element is the amount and the second
 * the price type. Label strings are read from StringProvider once, when the mapper is built, and
 * reused for every mapping.
 */
package com.valraren.tda.components.holidayconfiguration.flights.mappers

import androidx.core.util.Pair
import app.system.CurrencyNumberFormatter
import com.valraren.network.models.response.holidayconfiguration.flight.options.Date
import com.valraren.network.models.response.holidayconfiguration.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.flight.options.Leg
import com.valraren.network.models.response.holidayconfiguration.flight.options.Option
import com.valraren.tda.R
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightItemUiModel
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionsTabContainer
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightTabUiModel
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightUiModel
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigMultilegFlightUiModel
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

class HolidayConfigFlightMapper(
    private val stringProvider: StringProvider,
    private val currencyUtils: CurrencyNumberFormatter,
    private val currencyMappers: CurrencyDtoMapper,
    private val priceUtils: PriceUtils
) {

    /**
     * Each Date gives one container, in the same order as the response. A date with no options
     * still gets a tab: it is inactive, has the no-flights subtitle and an empty flight list. Page
     * values are copied per date, so each tab keeps its own paging state.
     */
    fun toTabContainers(response: FlightOptionsResponse): List<HolidayConfigFlightOptionsTabContainer> {
        return response.dates.map {
            HolidayConfigFlightOptionsTabContainer(
                tab = HolidayConfigFlightTabUiModel(
                    selected = it.selected,
                    title = it.date,
                    isoDate = it.isoDate,
                    subtitle = buildTabSubtitle(it, response),
                    active = it.options.isNotEmpty(),
                    currentPage = it.currentPage,
                    numberOfPages = it.numberOfPages,
                    resultsPerPage = it.resultsPerPage
                ),
                listOfFlights = it.options.map { option ->
                    if (option.multiLeg) toMultilegUiModel(option) else toFlightUiModel(option)
                }
            )
        }
    }

    /**
     * The subtitle is either the no-flights string or the from-price string with its price token
     * replaced. The amount comes from the date's own price, not from any option. The currency
     * symbol and its position are resolved from the response currency on every call.
     */
    private fun buildTabSubtitle(it: Date, flightsDto: FlightOptionsResponse): String {
        return if (it.options.isEmpty()) {
            stringProvider.getString(R.string.holidays_flights_no_flights)
        } else {
            val formattedCurrencySymbol = currencyMappers.mapCurrency(flightsDto.currency)
            val fromTabFlightsPrice = currencyUtils.formatPrice(
                priceUtils.toPricePair(it.price).first,
                formattedCurrencySymbol.symbol,
                formattedCurrencySymbol.position,
                0,
                0
            )

            stringProvider.getStringByKey(
                stringProvider.getString(R.string.holidays_flights_from_price),
                Pair("\\[price\\]", fromTabFlightsPrice)
            )
        }
    }

    /**
     * Expects at least one leg whose direction equals OUTBOUND.name and one equal to INBOUND.name,
     * compared as exact strings. Otherwise first throws NoSuchElementException and the whole tab
     * mapping fails. Only the first leg in each direction is used.
     */
    private fun toFlightUiModel(option: Option): HolidayConfigFlightUiModel {
        val outbound = option.legs.first { it.direction == LegDirection.OUTBOUND.name }.toLegItem()
        val inbound = option.legs.first { it.direction == LegDirection.INBOUND.name }.toLegItem()
        val pricePair = priceUtils.toPricePair(option.price)

        // bottomText carries the same total as text. For example, a total of 120 becomes "120.0". A
        // zero secondary price and showBothPrices false mean no price change is shown when the
        // model is built.
        val totalPrice = pricePair.first.toFloat()
        return HolidayConfigFlightUiModel(
            selected = option.selected,
            bottomText = totalPrice.toString(),
            elementId = option.packageId,
            price = totalPrice,
            secondaryPrice = 0f,
            priceType = pricePair.second,
            showBothPrices = false,
            flightOutbound = outbound,
            flightInbound = inbound,
        )
    }

    /**
     * Expanded cards start collapsed. Each direction needs at least one matching leg, or
     * findDirectionConfig throws NoSuchElementException. Prices are handled as in toFlightUiModel.
     */
    private fun toMultilegUiModel(option: Option): HolidayConfigMultilegFlightUiModel {
        val outboundItem = findDirectionConfig(
            option = option,
            directionType = LegDirection.OUTBOUND
        ).toDirectionItem()

        val inboundItem = findDirectionConfig(
            option = option,
            directionType = LegDirection.INBOUND
        ).toDirectionItem()

        // Expanded lists keep the order of the legs in the response and are numbered from 1 within
        // each direction.
        val outboundItems = option.legs.toOutboundItems()
        val inboundItems = option.legs.toInboundItems()

        val pricePair = priceUtils.toPricePair(option.price)
        val totalPrice = pricePair.first.toFloat()

        return HolidayConfigMultilegFlightUiModel(
            selected = option.selected,
            bottomText = totalPrice.toString(),
            elementId = option.packageId,
            isExpanded = false,
            price = totalPrice,
            secondaryPrice = 0f,
            priceType = pricePair.second,
            showBothPrices = false,
            flightOutboundSimple = outboundItem,
            flightInboundSimple = inboundItem,
            flightsOutboundExpanded = outboundItems,
            flightsInboundExpanded = inboundItems,
            multiLegTitle = multilegLabel,
            showLess = showLessLabel,
            showMore = showMoreLabel
        )
    }

    /**
     * First and last are taken among the legs of the requested direction only. With a single leg
     * both are that same leg, so its own carrier and logo are shown.
     */
    private fun findDirectionConfig(
        option: Option,
        directionType: LegDirection,
    ): DirectionConfig {
        val firstLeg = option.legs.first { leg -> leg.direction == directionType.name }
        val lastLeg = option.legs.last { lastLeg -> lastLeg.direction == directionType.name }

        // Same carrier on the first and last leg: show it, otherwise the multiple-airlines label without a logo
        val airlineInfo = lastLeg.let {
            // Only the end legs are compared. For outbound carriers X, Y, X the result is X, even
            // though the middle leg differs. A null name on both ends also counts as equal and
            // gives an empty name and logo.
            if (firstLeg.carrierName == it.carrierName) {
                (firstLeg.carrierName ?: "") to (firstLeg.carrierImage ?: "")
            } else {
                multipleAirlinesLabel to null
            }
        }

        return DirectionConfig(
            firstLeg = firstLeg,
            lastLeg = lastLeg,
            airlineName = airlineInfo.first,
            airlineLogo = airlineInfo.second
        )
    }

    /**
     * Only inbound legs are included. Each date reads as flying-in label, leg number, then
     * departure date. For example, the second inbound leg has index 1 and shows leg number 2. A
     * missing schedule gives empty date, time and duration parts.
     */
    private fun List<Leg>.toInboundItems(): List<HolidayConfigFlightItemUiModel> {
        val listOfItems = ArrayList<HolidayConfigFlightItemUiModel>()
        this.filter { it.direction == LegDirection.INBOUND.name }
            .forEachIndexed { index, leg ->
                listOfItems.add(
                    HolidayConfigFlightItemUiModel(
                        date = "$flyingInLabel - ${legNumberText(index)} - ${leg.schedule?.departureDate ?: ""}",
                        departHour = leg.schedule?.departureTime ?: "",
                        arrivalHour = leg.schedule?.arrivalTime ?: "",
                        departAirport = leg.departureAirport,
                        arrivalAirport = leg.arrivalAirport,
                        duration = leg.schedule?.duration ?: "",
                        airline = leg.carrierName ?: "",
                        airlineLogo = leg.carrierImage ?: "",
                        isMultileg = false
                    )
                )
            }
        return listOfItems
    }

    /**
     * Mirrors toInboundItems for outbound legs, using the flying-out label. Numbering restarts at
     * 1 because it counts outbound legs only.
     */
    private fun List<Leg>.toOutboundItems(): List<HolidayConfigFlightItemUiModel> {
        val listOfItems = ArrayList<HolidayConfigFlightItemUiModel>()
        this.filter { it.direction == LegDirection.OUTBOUND.name }
            .forEachIndexed { index, leg ->
                listOfItems.add(
                    HolidayConfigFlightItemUiModel(
                        date = "$flyingOutLabel - ${legNumberText(index)} - ${leg.schedule?.departureDate ?: ""}",
                        departHour = leg.schedule?.departureTime ?: "",
                        arrivalHour = leg.schedule?.arrivalTime ?: "",
                        departAirport = leg.departureAirport,
                        arrivalAirport = leg.arrivalAirport,
                        duration = leg.schedule?.duration ?: "",
                        airline = leg.carrierName ?: "",
                        airlineLogo = leg.carrierImage ?: "",
                        isMultileg = false
                    )
                )
            }
        return listOfItems
    }

    /**
     * Uses the leg's title as the date, whereas the expanded items build their own date text.
     */
    private fun Leg.toLegItem(): HolidayConfigFlightItemUiModel {
        return HolidayConfigFlightItemUiModel(
            date = this.title,
            departHour = this.schedule?.departureTime ?: "",
            arrivalHour = this.schedule?.arrivalTime ?: "",
            departAirport = this.departureAirport,
            arrivalAirport = this.arrivalAirport,
            duration = this.schedule?.duration ?: "",
            airline = this.carrierName ?: "",
            airlineLogo = this.carrierImage ?: "",
            isMultileg = false
        )
    }

    /**
     * Departure time and airport come from the first leg, while arrival time and airport come from
     * the last. Duration is the first leg's value only, not a sum over the legs. Only these
     * summary items set isMultileg to true.
     */
    fun DirectionConfig.toDirectionItem(): HolidayConfigFlightItemUiModel {
        // A null logo, which findDirectionConfig sets when the carriers differ, becomes an empty
        // string here.
        return HolidayConfigFlightItemUiModel(
            date = firstLeg.title,
            departHour = firstLeg.schedule?.departureTime ?: "",
            arrivalHour = lastLeg.schedule?.arrivalTime ?: "",
            departAirport = firstLeg.departureAirport,
            arrivalAirport = lastLeg.arrivalAirport,
            airline = airlineName,
            duration = firstLeg.schedule?.duration ?: "",
            airlineLogo = airlineLogo ?: "",
            isMultileg = true
        )
    }

    /**
     * Turns the zero-based index into a one-based number: index 0 fills the placeholder with 1.
     */
    private fun legNumberText(index: Int): String {
        return stringProvider.getStringByKey(
            legNumberLabel,
            Pair(LEG_NUMBER_PLACEHOLDER, (index + 1).toString())
        )
    }

    /**
     * Built only by findDirectionConfig. A null airlineLogo marks a direction whose end legs have
     * different carriers.
     */
    data class DirectionConfig(
        val firstLeg: Leg,
        val lastLeg: Leg,
        val airlineName: String,
        val airlineLogo: String?
    )

    /**
     * These properties are set during construction from the constructor's stringProvider, so they
     * exist before any mapping method can run.
     */
    private val multilegLabel = stringProvider.getString(R.string.holidays_flights_multileg)
    private val flyingOutLabel = stringProvider.getString(R.string.holidays_flights_flying_out)
    private val flyingInLabel = stringProvider.getString(R.string.holidays_flights_flying_in)
    private val legNumberLabel = stringProvider.getString(R.string.holidays_flights_leg_number)
    private val multipleAirlinesLabel =
        stringProvider.getString(R.string.holidays_flights_multiple_airlines)
    private val showMoreLabel = stringProvider.getString(R.string.holidays_flights_show_more)
    private val showLessLabel = stringProvider.getString(R.string.holidays_flights_show_less)

    companion object {
        /**
         * Written with escaped brackets, like the price token in buildTabSubtitle.
         */
        private const val LEG_NUMBER_PLACEHOLDER = "\\[leg_number\\]"
    }
}
