/*
 * Flattens a configuration package into the ordered list of items the configuration screen shows.
 * buildViewModels first drops the price breakdown sections through filterVisibleSections. For each
 * remaining section it emits a header and a separator, then the items of every subsection, then a
 * closing separator. Flight entries go through mapFlightCard, which joins the legs of each
 * direction into one row. Every other entry becomes a generic card tagged with a card type string,
 * and the output follows the section and subsection order of the input.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.SubHeaderTextUIModel
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightItemUiModel
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.Flight
import com.valraren.tda.components.holidayconfiguration.models.Section
import com.valraren.tda.components.holidayconfiguration.models.Subsection
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationFlightCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationGenericCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationHeaderUiModel

@Suppress("ReturnCount")
class SectionMapper {

    /**
     * Keeps the input order and removes only sections whose key is exactly "priceBreakdown" or
     * "priceBreakdownBottom". For keys [a, priceBreakdown, b] the result is [a, b], and an empty
     * input gives an empty list.
     */
    fun filterVisibleSections(sections: List<Section>): List<Section> {
        val filteredList = mutableListOf<Section>()

        sections.forEach { section ->
            val isHidden = section.key == "priceBreakdown" || section.key == "priceBreakdownBottom"

            if (!isHidden) filteredList.add(section)
        }

        return filteredList
    }

    /**
     * Example: one section holding a "Flights" subsection with one flight, plus a second
     * subsection with two rooms. This yields header, separator, flight card, subheader, room,
     * room, separator: seven items.
     */
    fun buildViewModels(config: ConfigurationPackage): List<BaseViewModel> {
        val leafNodes: MutableList<BaseViewModel> = mutableListOf()
        val sections = filterVisibleSections(config.sections)

        sections.forEach { section ->
            leafNodes.add(
                HolidayConfigurationHeaderUiModel(section.title),
            )
            leafNodes.add(
                SeparatorViewModel(type = 20010),
            )
            section.subsections?.forEach { subsection ->
                if (subsection.key != SUBSECTION_FLIGHTS_KEY) {
                    leafNodes.add(
                        SubHeaderTextUIModel(subsection.title),
                    )
                }
                // Within a subsection, cards are grouped by kind in the fixed order rooms, boards,
                // transfers, luggage, flights, seats, whatever order the data came in, and a null
                // list adds nothing. Each card's button text comes from the subsection and is
                // empty when null. A card is enabled only when ctaTypeEnabled is true, so null
                // counts as disabled.
                subsection.rooms?.forEach {
                    // Only room cards carry the element id and the room index.
                    leafNodes.add(
                        HolidayConfigurationGenericCardUiModel(
                            cta = subsection.buttonText.orEmpty(),
                            subtitle = it.nextPriceDescription,
                            isEnabled = it.ctaTypeEnabled == true,
                            cardType = "ROOM",
                            title = it.title,
                            elementId = it.id,
                            index = it.roomIndex,
                        ),
                    )
                }
                subsection.boards?.forEach {
                    leafNodes.add(
                        HolidayConfigurationGenericCardUiModel(
                            cta = subsection.buttonText.orEmpty(),
                            subtitle = it.nextPriceDescription,
                            isEnabled = it.ctaTypeEnabled == true,
                            cardType = "BOARD",
                            title = it.title,
                        ),
                    )
                }
                // Transfer cards always get an empty subtitle.
                subsection.transfers?.forEach {
                    leafNodes.add(
                        HolidayConfigurationGenericCardUiModel(
                            cta = subsection.buttonText.orEmpty(),
                            subtitle = "",
                            isEnabled = it.ctaTypeEnabled == true,
                            cardType = "TRANSFER",
                            title = it.title,
                        ),
                    )
                }
                subsection.luggage?.forEach {
                    leafNodes.add(
                        HolidayConfigurationGenericCardUiModel(
                            cta = subsection.buttonText.orEmpty(),
                            subtitle = it.nextPriceDescription,
                            isEnabled = it.ctaTypeEnabled == true,
                            cardType = "LUGGAGE",
                            title = it.title,
                        ),
                    )
                }
                subsection.flights?.forEach { flight ->
                    val flightUiModel = mapFlightCard(
                        flightData = flight,
                        subsection = subsection,
                    )
                    leafNodes.add(flightUiModel)
                }
                subsection.seats?.forEach {
                    leafNodes.add(
                        HolidayConfigurationGenericCardUiModel(
                            cta = subsection.buttonText.orEmpty(),
                            subtitle = it.nextPriceDescription,
                            isEnabled = it.ctaTypeEnabled == true,
                            cardType = "SEATS",
                            title = it.title,
                        ),
                    )
                }
            }
            // This separator is added even for a section with null or empty subsections, so every
            // visible section yields at least three items.
            leafNodes.add(
                SeparatorViewModel(type = 20005),
            )
        }

        return leafNodes
    }
    /**
     * Each direction takes its departure time and airport from its first leg, and its arrival time
     * and airport from its last leg. More than one leg marks that direction as multi-leg. Example:
     * outbound legs A→B and B→C give depart A, arrive C, multi-leg true, while a single leg
     * supplies both ends. Both leg lists must be non-empty, because first() and last() throw on an
     * empty list. Missing schedule times become empty strings.
     */
    fun mapFlightCard(
        flightData: Flight,
        subsection: Subsection,
    ): HolidayConfigurationFlightCardUiModel {
        val outboundFirst = flightData.outbound.first()
        val outboundLast = flightData.outbound.last()
        val inboundFirst = flightData.inbound.first()
        val inboundLast = flightData.inbound.last()

        val isInboundMultiStop = flightData.inbound.size > 1
        val isOutboundMultiStop = flightData.outbound.size > 1

        val inboundFlightItemUiModel = HolidayConfigFlightItemUiModel(
            date = inboundFirst.title,
            departHour = inboundFirst.schedule?.departureTime.orEmpty(),
            arrivalHour = inboundLast.schedule?.arrivalTime.orEmpty(),
            departAirport = inboundFirst.departureAirport,
            arrivalAirport = inboundLast.arrivalAirport,
            airline = "",
            duration = "",
            airlineLogo = "",
            isMultileg = isInboundMultiStop,
        )

        val outBoundFlightItemUiModel = HolidayConfigFlightItemUiModel(
            date = outboundFirst.title,
            departHour = outboundFirst.schedule?.departureTime.orEmpty(),
            arrivalHour = outboundLast.schedule?.arrivalTime.orEmpty(),
            departAirport = outboundFirst.departureAirport,
            arrivalAirport = outboundLast.arrivalAirport,
            airline = "",
            duration = "",
            airlineLogo = "",
            isMultileg = isOutboundMultiStop,
        )

        // Clickability follows only the first outbound leg. Airline, duration and logo are always
        // blank.
        return HolidayConfigurationFlightCardUiModel(
            cta = subsection.buttonText.orEmpty(),
            subtitle = flightData.nextPriceDescription,
            isEnabled = flightData.outbound.first().ctaTypeEnabled == true,
            cardType = "FLIGHT",
            flightInbound = outBoundFlightItemUiModel,
            flightOutbound = inboundFlightItemUiModel,
            typeTitle = null,
        )
    }

    companion object {
        private const val SUBSECTION_FLIGHTS_KEY = "Flights"
    }
}
