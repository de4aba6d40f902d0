/*
 * Converts an itinerary payload into the app's domain Itinerary, either from a fresh network
 * response or from a stored entity that wraps one. Both public entry points share the same private
 * helpers, which walk the tree from sections to items to their headings and prioritized
 * properties, and map booking and passengers separately. Every helper builds new domain objects
 * and leaves list order as received.
 */
package com.valraren.tda.components.holidaysummary.repository.mapper

import com.valraren.network.models.response.itinerary.ItineraryItem
import com.valraren.network.models.response.itinerary.ItineraryNames
import com.valraren.network.models.response.itinerary.ItineraryPrioritizedProperty
import com.valraren.network.models.response.itinerary.ItineraryProperty
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.network.models.response.itinerary.ItinerarySection
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.tda.data.models.itinerary.ItineraryBooking
import com.valraren.tda.data.models.itinerary.ItineraryPassengers
import com.valraren.tda.data.models.itinerary.ItineraryPrioritizedProperties
import com.valraren.tda.data.models.itinerary.ItineraryProperties
import com.valraren.tda.data.models.itinerary.ItineraryPropertiesList
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity

class ItineraryDtoMapper {

    /**
     * The entity's itinerary field holds the response object the repository stored, so this reads
     * the same fields as fromResponse. A field added to one of these two methods must be added to
     * the other, or cached and live results will differ.
     */
    fun toDomain(entity: ItineraryEntity): Itinerary {
        return Itinerary(
            title = entity.itinerary.title,
            booking = mapBooking(entity.itinerary.booking),
            passengers = mapPassengers(entity.itinerary.passengers),
            itinerarySections = mapSections(entity.itinerary.itinerary.itinerarySections)
        )
    }

    fun fromResponse(response: ItineraryResponse): Itinerary {
        return Itinerary(
            title = response.title,
            booking = mapBooking(response.booking),
            passengers = mapPassengers(response.passengers),
            itinerarySections = mapSections(response.itinerary.itinerarySections)
        )
    }

    /**
     * The parameter type is written in full because the domain ItineraryBooking is imported under
     * the same simple name.
     */
    private fun mapBooking(response: com.valraren.network.models.response.itinerary.ItineraryBooking): ItineraryBooking {
        return ItineraryBooking(
            title = mapProperties(response.title),
            reference = mapProperties(response.reference)
        )
    }

    /**
     * Builds a new list in input order, with one domain item per response item. A null subHeadings
     * or detailInfo becomes an empty list, so domain items never hold null there. For example, an
     * item with null subHeadings and two detailInfo entries maps to empty subHeadings and two
     * prioritized properties.
     */
    private fun mapItems(items: List<ItineraryItem>): List<com.valraren.tda.data.models.itinerary.ItineraryItem> {
        return mutableListOf<com.valraren.tda.data.models.itinerary.ItineraryItem>().apply {
            items.forEach {
                add(
                    com.valraren.tda.data.models.itinerary.ItineraryItem(
                        priority = it.priority,
                        backgroundColor = it.backgroundColor,
                        target = it.target,
                        iconURL = it.iconURL,
                        heading = mapProperties(it.heading),
                        subHeadings = it.subHeadings?.map { mapProperty ->
                            mapPrioritizedProperty(mapProperty)
                        } ?: emptyList(),
                        detailInfo = it.detailInfo?.map { mapProperty ->
                            mapPrioritizedProperty(mapProperty)
                        } ?: emptyList()
                    )
                )
            }
        }
    }

    private fun mapPassengers(response: com.valraren.network.models.response.itinerary.ItineraryPassengers): ItineraryPassengers {
        return ItineraryPassengers(
            title = mapProperties(response.title),
            names = mapNames(response.names)
        )
    }

    /**
     * Moves the text and colours into a nested ItineraryProperties and keeps priority on the
     * wrapper. Nothing is sorted by priority here.
     */
    private fun mapPrioritizedProperty(
        response: ItineraryPrioritizedProperty
    ): ItineraryPrioritizedProperties {
        return ItineraryPrioritizedProperties(
            priority = response.priority,
            properties = ItineraryProperties(
                textColor = response.textColor,
                backgroundColor = response.backgroundColor,
                text = response.text
            )
        )
    }

    /**
     * Copies text and both colours one to one. The booking, passengers, section and item headings
     * all go through this method.
     */
    private fun mapProperties(response: ItineraryProperty): ItineraryProperties {
        return ItineraryProperties(
            text = response.text,
            textColor = response.textColor,
            backgroundColor = response.backgroundColor
        )
    }

    /**
     * Passenger names keep one shared text colour and background for the whole texts list, not one
     * per name.
     */
    private fun mapNames(response: ItineraryNames): ItineraryPropertiesList {
        return ItineraryPropertiesList(
            textColor = response.textColor,
            backgroundColor = response.backgroundColor,
            texts = response.texts
        )
    }

    /**
     * Sections keep the response order, and priority is only copied, not used for sorting. An
     * empty input gives an empty list. Each section's items are mapped through mapItems.
     */
    private fun mapSections(itinerarySections: List<ItinerarySection>): List<com.valraren.tda.data.models.itinerary.ItinerarySection> {
        return mutableListOf<com.valraren.tda.data.models.itinerary.ItinerarySection>().apply {
            itinerarySections.forEach {
                add(
                    com.valraren.tda.data.models.itinerary.ItinerarySection(
                        priority = it.priority,
                        backgroundColor = it.backgroundColor,
                        day = mapProperties(it.day),
                        date = mapProperties(it.date),
                        items = mapItems(it.items)
                    )
                )
            }
        }
    }
}
