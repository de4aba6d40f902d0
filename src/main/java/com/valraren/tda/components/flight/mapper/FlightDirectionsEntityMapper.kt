/*
 * Converts the flight domain model into the storage table types used for persistence, producing
 * one FlightDirectionEntity per direction. mapDirections is the entry point. It walks the tree
 * top-down and hands each nested piece to a function that builds the same-named storage class.
 * Legs fan out into departure and arrival info, airport details and geolocation, while passenger
 * sections fan out into passengers and their items. The functions hold no state and can be called
 * in any order. A null nested object or list yields null, and an empty list yields an empty list.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.AirportDetails
import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.FlightLegAdditionalInfo
import com.valraren.tda.components.flight.model.inner.FlightLegCarrier
import com.valraren.tda.components.flight.model.inner.FlightLegInfo
import com.valraren.tda.components.flight.model.inner.FlightLegInfoBanner
import com.valraren.tda.components.flight.model.inner.FlightLegStatus
import com.valraren.tda.components.flight.model.inner.Geolocation
import com.valraren.tda.components.flight.model.inner.Passenger
import com.valraren.tda.components.flight.model.inner.PassengerItem
import com.valraren.tda.components.flight.model.inner.PassengersSection
import com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity

object FlightDirectionsEntityMapper {

    /**
     * Produces one entity per direction in the same order, and stamps each with the supplied
     * bookingId so all directions of one booking share it. Disclaimers and the plain text fields
     * pass through unchanged. For two directions with ids "a" and "b", the result holds two
     * entities whose serviceId values are "a" and "b". Their serviceIdHash values are
     * "a".hashCode() and "b".hashCode(), which depend only on the string content.
     */
    fun mapDirections(directionList: List<FlightDirection>, bookingId: String): List<FlightDirectionEntity> {
        return directionList.map { direction ->
            FlightDirectionEntity(
                bookingId = bookingId,
                serviceId = direction.id,
                title = direction.title,
                headerDisclaimer = direction.headerDisclaimer,
                flightLegs = mapFlightLegs(direction.flightLegs),
                passengersSection = mapPassengersSection(direction.passengersSection),
                ctas = mapCtas(direction.ctas),
                disclaimers = direction.disclaimers,
                // The entity key is derived from the direction id
                serviceIdHash = direction.id.hashCode()
            )
        }
    }

    /**
     * Maps every leg in order. Departure and arrival are required here, while status, banner,
     * carrier and additional info may each be null and stay null.
     */
    fun mapFlightLegs(flightLegs: List<FlightLeg>): List<com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg> {
        return flightLegs.map { leg ->
            com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg(
                flightNumber = leg.flightNumber,
                title = leg.title,
                departure = mapFlightLegInfo(leg.departure),
                arrival = mapFlightLegInfo(leg.arrival),
                status = mapFlightLegStatus(leg.status),
                infoBanner = mapFlightLegInfoBanner(leg.infoBanner),
                carrier = mapFlightLegCarrier(leg.carrier),
                additionalInfo = mapAdditionalInfo(leg.additionalInfo)
            )
        }
    }

    /**
     * Copies both times unchanged and delegates the airport, so a missing location is carried
     * through as a null geolocation.
     */
    fun mapFlightLegInfo(flightLegInfo: FlightLegInfo): com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfo {
        return com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfo(
            scheduledTime = flightLegInfo.scheduledTime,
            actualTime = flightLegInfo.actualTime,
            airportDetails = mapAirportDetails(flightLegInfo.airportDetails)
        )
    }

    fun mapAirportDetails(airportDetails: AirportDetails): com.valraren.tda.data.storage.provider.tables.flight.models.details.AirportDetails {
        return com.valraren.tda.data.storage.provider.tables.flight.models.details.AirportDetails(
            code = airportDetails.code,
            name = airportDetails.name,
            location = mapGeolocation(airportDetails.location)
        )
    }

    /**
     * A null location maps to null; otherwise latitude and longitude are copied as they are.
     */
    fun mapGeolocation(location: Geolocation?): com.valraren.tda.data.storage.provider.tables.flight.models.details.Geolocation? {
        return location?.let {
            com.valraren.tda.data.storage.provider.tables.flight.models.details.Geolocation(
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }

    /**
     * The status code is stored as the enum constant's name string, so renaming a constant in the
     * domain enum changes the stored value.
     */
    fun mapFlightLegStatus(status: FlightLegStatus?): com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegStatus? {
        return status?.let {
            com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegStatus(
                code = it.code.name,
                text = it.text
            )
        }
    }

    fun mapFlightLegInfoBanner(infoBanner: FlightLegInfoBanner?): com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfoBanner? {
        return infoBanner?.let {
            com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfoBanner(
                title = it.title,
                text = it.text
            )
        }
    }

    fun mapFlightLegCarrier(carrier: FlightLegCarrier?): com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegCarrier? {
        return carrier?.let {
            com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegCarrier(
                code = it.code,
                text = it.text,
                icon = it.icon
            )
        }
    }

    /**
     * A null section maps to null, and a present section with no passengers maps to a section with
     * an empty passenger list.
     */
    fun mapPassengersSection(passengersSection: PassengersSection?): com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection? {
        return passengersSection?.let {
            com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection(
                title = it.title,
                passengers = mapPassengers(it.passengers)
            )
        }
    }

    /**
     * Keeps passenger order and maps each passenger's items through mapPassengerItems.
     */
    fun mapPassengers(passengerList: List<Passenger>): List<com.valraren.tda.data.storage.provider.tables.flight.models.details.Passenger> {
        return passengerList.map { passenger ->
            com.valraren.tda.data.storage.provider.tables.flight.models.details.Passenger(
                name = passenger.name,
                items = mapPassengerItems(passenger.items)
            )
        }
    }

    fun mapPassengerItems(passengerItemList: List<PassengerItem>): List<com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengerItem> {
        return passengerItemList.map { item ->
            com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengerItem(
                title = item.title,
                text = item.text
            )
        }
    }

    /**
     * A null list stays null rather than becoming empty. Each style enum is stored by its name
     * string, like the leg status code.
     */
    fun mapCtas(ctaList: List<Cta>?): List<com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta>? {
        return ctaList?.map { cta ->
            com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta(
                title = cta.title,
                target = cta.target,
                params = cta.params,
                style = cta.style.name
            )
        }
    }

    /**
     * Uses the same null handling as mapCtas: null stays null, and each entry's id, title and text
     * are copied in order.
     */
    fun mapAdditionalInfo(additionalInfo: List<FlightLegAdditionalInfo>?): List<com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegAdditionalInfo>? {
        return additionalInfo?.map { info ->
            com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegAdditionalInfo(
                id = info.id,
                title = info.title,
                text = info.text
            )
        }
    }
}
