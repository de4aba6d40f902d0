/*
 * Converts flight-detail data from two sources, stored database entities and network response
 * models, into one shared domain model of flight directions, legs, CTAs and passengers. Each
 * public entry point walks a direction top-down, and private helpers copy each nested piece field
 * by field. The entity helpers and the response helpers form two parallel sets that mirror each
 * other. Optional nested parts stay null instead of being filled with defaults, while leg
 * departure and arrival info and airport details are mapped without null checks. Check-in data is
 * mapped only on the entity path, where it is stored on the direction and matched to each leg by
 * flight number.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.AirportDetails
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.components.flight.model.inner.CheckInStatus
import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.FlightLegAdditionalInfo
import com.valraren.tda.components.flight.model.inner.FlightLegCarrier
import com.valraren.tda.components.flight.model.inner.FlightLegInfo
import com.valraren.tda.components.flight.model.inner.FlightLegInfoBanner
import com.valraren.tda.components.flight.model.inner.FlightLegStatus
import com.valraren.tda.components.flight.model.inner.FlightLegStatusCode
import com.valraren.tda.components.flight.model.inner.Geolocation
import com.valraren.tda.components.flight.model.inner.Passenger
import com.valraren.tda.components.flight.model.inner.PassengerItem
import com.valraren.tda.components.flight.model.inner.PassengersSection
import com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.AirportDetails as AirportDetailsEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta as CtaEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg as FlightLegEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegAdditionalInfo as FlightLegAdditionalInfoEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegCarrier as FlightLegCarrierEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfo as FlightLegInfoEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfoBanner as FlightLegInfoBannerEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegStatus as FlightLegStatusEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Geolocation as GeolocationEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection as PassengersSectionEntity
import com.valraren.network.models.response.common.cta.Cta as CtaResponse
import com.valraren.network.models.response.flight.details.AirportDetails as AirportDetailsResponse
import com.valraren.network.models.response.flight.details.FlightDirection as FlightDirectionResponse
import com.valraren.network.models.response.flight.details.FlightLeg as FlightLegResponse
import com.valraren.network.models.response.flight.details.FlightLegAdditionalInfo as FlightLegAdditionalInfoResponse
import com.valraren.network.models.response.flight.details.FlightLegCarrier as FlightLegCarrierResponse
import com.valraren.network.models.response.flight.details.FlightLegInfo as FlightLegInfoResponse
import com.valraren.network.models.response.flight.details.FlightLegInfoBanner as FlightLegInfoBannerResponse
import com.valraren.network.models.response.flight.details.FlightLegStatus as FlightLegStatusResponse
import com.valraren.network.models.response.flight.details.Geolocation as GeolocationResponse
import com.valraren.network.models.response.flight.details.Passenger as PassengerResponse
import com.valraren.network.models.response.flight.details.PassengerItem as PassengerItemResponse
import com.valraren.network.models.response.flight.details.PassengersSection as PassengersSectionResponse

/**
 * Holds no fields, so every method depends only on its arguments and can be called from any caller
 * in any order.
 */
object FlightDetailsDomainMapper {

    /**
     * Maps each stored direction in list order, and an empty list gives an empty list. The body
     * repeats mapFlightDirection field for field, so a change to one must be made in the other.
     * The domain id is taken from the entity's serviceId.
     */
    fun mapFlightDirections(entityList: List<FlightDirectionEntity>): List<FlightDirection> {
        return entityList.map {
            FlightDirection(
                id = it.serviceId,
                title = it.title,
                headerDisclaimer = it.headerDisclaimer,
                flightLegs = mapFlightLegs(it.flightLegs, it.checkInStatus, it.checkInState),
                ctas = mapCtaList(it.ctas),
                disclaimers = it.disclaimers,
                passengersSection = mapPassengersSection(it.passengersSection)
            )
        }
    }

    /**
     * Maps a single stored direction. It uses the same field mapping as mapFlightDirections and
     * must be kept in sync with it.
     */
    fun mapFlightDirection(entity: FlightDirectionEntity): FlightDirection {
        return FlightDirection(
            id = entity.serviceId,
            title = entity.title,
            headerDisclaimer = entity.headerDisclaimer,
            flightLegs = mapFlightLegs(entity.flightLegs, entity.checkInStatus, entity.checkInState),
            ctas = mapCtaList(entity.ctas),
            disclaimers = entity.disclaimers,
            passengersSection = mapPassengersSection(entity.passengersSection)
        )
    }

    /**
     * The check-in list and state are passed in from the parent direction, not read from the leg.
     * Every leg therefore gets the same CheckInState, parsed from the one direction-level string.
     * Each leg's checkInStatus is narrowed to the entries whose flightNumber matches that leg's
     * flightNumber.
     */
    private fun mapFlightLegs(
        legs: List<FlightLegEntity>,
        checkInEntity: List<CheckInEntity>?,
        checkInState: String?
    ): List<FlightLeg> {
        return legs.map {
            FlightLeg(
                flightNumber = it.flightNumber,
                title = it.title,
                status = mapFlightLegStatus(it.status),
                departure = mapFlightLegInfo(it.departure),
                arrival = mapFlightLegInfo(it.arrival),
                additionalInfo = mapAdditionalInfo(it.additionalInfo),
                carrier = mapFlightLegCarrier(it.carrier),
                infoBanner = mapFlightLegInfoBanner(it.infoBanner),
                checkInStatus = mapCheckInStatuses(checkInEntity, it.flightNumber),
                checkInState = CheckInState.fromValue(checkInState)
            )
        }
    }

    /**
     * Returns null only when the whole check-in list is null. When the list exists but no entry
     * matches, find yields null and orEmpty turns it into an empty list. For example, entries for
     * "AB1" and "AB2" with flightNumber "AB3" give emptyList(), not null. If several entries share
     * a flight number, only the first one found is used.
     */
    private fun mapCheckInStatuses(
        checkInEntity: List<CheckInEntity>?,
        flightNumber: String
    ): List<CheckInStatus>? {
        return checkInEntity?.let { entities ->
            entities.find { it.flightNumber == flightNumber }?.items.orEmpty().map {
                CheckInStatus(
                    text = it.text,
                    icon = it.icon,
                    cta = mapCta(it.cta)
                )
            }
        }
    }

    /**
     * Null in, null out. The stored style string goes through Cta.CtaStyles.fromName. This
     * single-CTA mapping repeats the per-item body of mapCtaList and mapCtaResponseList, so a
     * change to CTA fields belongs in all three.
     */
    private fun mapCta(cta: CtaEntity?): Cta? {
        return cta?.let {
            Cta(
                title = cta.title,
                target = cta.target,
                params = cta.params,
                style = Cta.CtaStyles.fromName(cta.style)
            )
        }
    }

    /**
     * A missing section stays null. A present section has its passengers, and each passenger's
     * items, mapped inline in their original order. The response path does the same work through
     * mapPassengersResponse and mapPassengerItemsResponse.
     */
    private fun mapPassengersSection(value: PassengersSectionEntity?): PassengersSection? {
        return value?.let { section ->
            PassengersSection(
                title = section.title,
                passengers = section.passengers.map { passenger ->
                    Passenger(
                        name = passenger.name,
                        items = passenger.items.map { item ->
                            PassengerItem(
                                title = item.title,
                                text = item.text
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Keeps the difference between a null list, which maps to null, and an empty list, which maps
     * to an empty list. Callers can therefore tell "no CTAs stored" from "zero CTAs".
     */
    private fun mapCtaList(value: List<CtaEntity>?): List<Cta>? {
        return value?.map {
            Cta(
                title = it.title,
                target = it.target,
                params = it.params,
                style = Cta.CtaStyles.fromName(it.style)
            )
        }
    }

    /**
     * Used for both departure and arrival. The input is non-nullable, and its airport details are
     * mapped unconditionally. Only the geolocation below may be absent.
     */
    private fun mapFlightLegInfo(entity: FlightLegInfoEntity): FlightLegInfo {
        return FlightLegInfo(
            scheduledTime = entity.scheduledTime,
            actualTime = entity.actualTime,
            airportDetails = mapAirportDetails(entity.airportDetails)
        )
    }


    /**
     * Copies code and name directly. The location is the one optional part of an airport.
     */
    private fun mapAirportDetails(value: AirportDetailsEntity): AirportDetails {
        return AirportDetails(
            code = value.code,
            name = value.name,
            location = mapGeolocation(value.location)
        )
    }


    /**
     * A missing location maps to null rather than to a default coordinate.
     */
    private fun mapGeolocation(value: GeolocationEntity?): Geolocation? {
        return value?.let {
            Geolocation(
                latitude = value.latitude,
                longitude = value.longitude
            )
        }
    }

    /**
     * An absent carrier stays null. Otherwise its code, text and icon are copied unchanged.
     */
    private fun mapFlightLegCarrier(value: FlightLegCarrierEntity?): FlightLegCarrier? {
        return value?.let {
            FlightLegCarrier(
                code = it.code,
                text = it.text,
                icon = it.icon
            )
        }
    }

    /**
     * An absent banner stays null, so callers can check for null to decide whether a banner
     * exists.
     */
    private fun mapFlightLegInfoBanner(value: FlightLegInfoBannerEntity?): FlightLegInfoBanner? {
        return value?.let { banner ->
            FlightLegInfoBanner(
                title = banner.title,
                text = banner.text
            )
        }
    }

    /**
     * Preserves order and each entry's id. A null list stays null and an empty list stays empty.
     */
    private fun mapAdditionalInfo(additionalInfoList: List<FlightLegAdditionalInfoEntity>?): List<FlightLegAdditionalInfo>? {
        return additionalInfoList?.map {
            FlightLegAdditionalInfo(
                id = it.id,
                title = it.title,
                text = it.text
            )
        }
    }

    /**
     * The stored status code string is converted by FlightLegStatusCode.fromName, and the text is
     * copied unchanged.
     */
    private fun mapFlightLegStatus(value: FlightLegStatusEntity?): FlightLegStatus? {
        return value?.let {
            FlightLegStatus(
                code = FlightLegStatusCode.fromName(value.code),
                text = value.text
            )
        }
    }



    /**
     * Network counterpart of mapFlightDirections. The id comes from the response's id field
     * instead of serviceId. No check-in data is read here.
     */
    fun mapFlightDirectionsResponse(responseList: List<FlightDirectionResponse>): List<FlightDirection> {
        return responseList.map {
            FlightDirection(
                id = it.id,
                title = it.title,
                headerDisclaimer = it.headerDisclaimer,
                flightLegs = mapFlightLegsResponse(it.flightLegs),
                ctas = mapCtaResponseList(it.ctas),
                disclaimers = it.disclaimers,
                passengersSection = mapPassengersSectionResponse(it.passengersSection)
            )
        }
    }

    /**
     * Leaves out checkInStatus and checkInState. Legs built from a response therefore carry
     * whatever defaults FlightLeg declares for those two fields, not values matched by flight
     * number as on the entity path.
     */
    private fun mapFlightLegsResponse(legs: List<FlightLegResponse>): List<FlightLeg> {
        return legs.map {
            FlightLeg(
                flightNumber = it.flightNumber,
                title = it.title,
                status = mapFlightLegStatusResponse(it.status),
                departure = mapFlightLegInfoResponse(it.departure),
                arrival = mapFlightLegInfoResponse(it.arrival),
                additionalInfo = mapAdditionalInfoResponse(it.additionalInfo),
                carrier = mapFlightLegCarrierResponse(it.carrier),
                infoBanner = mapFlightLegInfoBannerResponse(it.infoBanner)
            )
        }
    }

    /**
     * Same mapping as mapCtaList but for the response type, with the same rule: a null list gives
     * null and the style string goes through fromName.
     */
    private fun mapCtaResponseList(value: List<CtaResponse>?): List<Cta>? {
        return value?.map {
            Cta(
                title = it.title,
                target = it.target,
                params = it.params,
                style = Cta.CtaStyles.fromName(it.style)
            )
        }
    }

    /**
     * A missing section stays null. Passenger mapping is split into helpers, but the result
     * matches the inline entity version.
     */
    private fun mapPassengersSectionResponse(value: PassengersSectionResponse?): PassengersSection? {
        return value?.let { section ->
            PassengersSection(
                title = section.title,
                passengers = mapPassengersResponse(section.passengers)
            )
        }
    }

    /**
     * Maps each passenger in order, passing its item list to mapPassengerItemsResponse.
     */
    private fun mapPassengersResponse(passengersList: List<PassengerResponse>): List<Passenger> {
        return passengersList.map { item ->
            Passenger(
                name = item.name,
                items = mapPassengerItemsResponse(item.items)
            )
        }
    }

    /**
     * Copies title and text for each item. An empty list gives an empty list.
     */
    private fun mapPassengerItemsResponse(passengerItemList: List<PassengerItemResponse>): List<PassengerItem> {
        return passengerItemList.map {
            PassengerItem(
                title = it.title,
                text = it.text
            )
        }
    }

    /**
     * Mirrors mapFlightLegInfo for responses. Departure and arrival are required, and their
     * airport details are mapped without a null check.
     */
    private fun mapFlightLegInfoResponse(flightLegInfo: FlightLegInfoResponse): FlightLegInfo {
        return FlightLegInfo(
            scheduledTime = flightLegInfo.scheduledTime,
            actualTime = flightLegInfo.actualTime,
            airportDetails = mapAirportDetailsResponse(flightLegInfo.airportDetails)
        )
    }

    /**
     * Copies code and name, and only the location is allowed to be missing.
     */
    private fun mapAirportDetailsResponse(value: AirportDetailsResponse): AirportDetails {
        return AirportDetails(
            code = value.code,
            name = value.name,
            location = mapGeolocationResponse(value.location)
        )
    }

    /**
     * A null response location yields a null domain location.
     */
    private fun mapGeolocationResponse(value: GeolocationResponse?): Geolocation? {
        return value?.let {
            Geolocation(
                latitude = value.latitude,
                longitude = value.longitude
            )
        }
    }

    /**
     * Same as mapFlightLegCarrier: null stays null, otherwise code, text and icon are copied.
     */
    private fun mapFlightLegCarrierResponse(value: FlightLegCarrierResponse?): FlightLegCarrier? {
        return value?.let {
            FlightLegCarrier(
                code = it.code,
                text = it.text,
                icon = it.icon
            )
        }
    }

    /**
     * Null stays null, otherwise the title and text are copied into the domain banner.
     */
    private fun mapFlightLegInfoBannerResponse(value: FlightLegInfoBannerResponse?): FlightLegInfoBanner? {
        return value?.let { banner ->
            FlightLegInfoBanner(
                title = banner.title,
                text = banner.text
            )
        }
    }

    /**
     * Maps response info entries in order, keeping ids. A null list stays null.
     */
    private fun mapAdditionalInfoResponse(additionalInfoList: List<FlightLegAdditionalInfoResponse>?): List<FlightLegAdditionalInfo>? {
        return additionalInfoList?.map {
            FlightLegAdditionalInfo(
                id = it.id,
                title = it.title,
                text = it.text
            )
        }
    }

    /**
     * Converts the response status code through FlightLegStatusCode.fromName, as the entity path
     * does, so both sources yield the same code for the same string.
     */
    private fun mapFlightLegStatusResponse(value: FlightLegStatusResponse?): FlightLegStatus? {
        return value?.let {
            FlightLegStatus(
                code = FlightLegStatusCode.fromName(value.code),
                text = value.text
            )
        }
    }

}
