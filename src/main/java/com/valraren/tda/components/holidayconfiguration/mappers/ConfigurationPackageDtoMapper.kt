/*
 * Turns a holiday configuration response into the app's domain model, with one private function
 * per nested response type. mapConfigurationPackage maps each section, and each section maps its
 * subsections. Each subsection fans out to rooms, boards, transfers, seats, luggage, flights and
 * price data. Flights descend into legs and schedules, and prices recurse into sub-prices. Package
 * info and currency go to ApplyDiscountDtoMapper and CurrencyDtoMapper, and transfer, direction
 * and price type strings become enums through their fromString functions. The mapper holds no
 * state, so calls can come in any order.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.network.models.response.holidayconfiguration.ConfigurationPackageResponse
import com.valraren.network.models.response.holidayconfiguration.Board as BoardResponse
import com.valraren.network.models.response.holidayconfiguration.Section as SectionResponse
import com.valraren.network.models.response.holidayconfiguration.Flight as FlightResponse
import com.valraren.network.models.response.holidayconfiguration.FlightLeg as FlightLegResponse
import com.valraren.network.models.response.holidayconfiguration.LegalImage as LegalImageResponse
import com.valraren.network.models.response.holidayconfiguration.Luggage as LuggageResponse
import com.valraren.network.models.response.holidayconfiguration.Price as PriceResponse
import com.valraren.network.models.response.holidayconfiguration.PriceBreakDown as PriceBreakDownResponse
import com.valraren.network.models.response.holidayconfiguration.PriceBreakDownInfo as PriceBreakDownInfoResponse
import com.valraren.network.models.response.holidayconfiguration.PriceBreakDownInfoLink as PriceBreakDownInfoLinkResponse
import com.valraren.network.models.response.holidayconfiguration.Room as RoomResponse
import com.valraren.network.models.response.holidayconfiguration.Schedule as ScheduleResponse
import com.valraren.network.models.response.holidayconfiguration.Seat as SeatResponse
import com.valraren.network.models.response.holidayconfiguration.Subsection as SubsectionResponse
import com.valraren.network.models.response.holidayconfiguration.Transfer as TransferResponse
import com.valraren.tda.components.holidayconfiguration.models.Board
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.DirectionType
import com.valraren.tda.components.holidayconfiguration.models.Flight
import com.valraren.tda.components.holidayconfiguration.models.FlightLeg
import com.valraren.tda.components.holidayconfiguration.models.LegalImage
import com.valraren.tda.components.holidayconfiguration.models.Luggage
import com.valraren.tda.components.holidayconfiguration.models.Price
import com.valraren.tda.components.holidayconfiguration.models.PriceBreakDown
import com.valraren.tda.components.holidayconfiguration.models.PriceBreakDownInfo
import com.valraren.tda.components.holidayconfiguration.models.PriceBreakDownInfoLink
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.models.Room
import com.valraren.tda.components.holidayconfiguration.models.Schedule
import com.valraren.tda.components.holidayconfiguration.models.Seat
import com.valraren.tda.components.holidayconfiguration.models.Section
import com.valraren.tda.components.holidayconfiguration.models.Subsection
import com.valraren.tda.components.holidayconfiguration.models.Transfer
import com.valraren.tda.components.holidayconfiguration.models.TransferType
import com.valraren.tda.components.holidayconfiguration.summary.mapper.ApplyDiscountDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

/**
 * Only mapConfigurationPackage and mapSection are public; every other function maps one nested
 * type and is reached through them.
 */
object ConfigurationPackageDtoMapper {

    /**
     * Builds the whole package in one pass. Sections are mapped without a null check, so they must
     * be present, and an empty list yields a package with no sections.
     */
    fun mapConfigurationPackage(configPackageResponse: ConfigurationPackageResponse): ConfigurationPackage {
        return ConfigurationPackage(
            packageInfo = ApplyDiscountDtoMapper.toPackageInfo(configPackageResponse.packageInfo),
            sections = configPackageResponse.sections.map { mapSection(it) },
            currency = CurrencyDtoMapper.mapCurrency(configPackageResponse.currency)
        )
    }

    /**
     * A missing subsections list stays null rather than becoming empty, so callers must tell an
     * absent list from an empty one.
     */
    fun mapSection(sectionResponse: SectionResponse): Section {
        return Section(
            description = sectionResponse.description,
            key = sectionResponse.key,
            title = sectionResponse.title,
            priority = sectionResponse.priority,
            subsections = sectionResponse.subsections?.map { mapSubsection(it) }
        )
    }

    /**
     * Maps each optional child collection on its own, so any collection absent from the response
     * stays null in the result. priceBreakDownInfo is a single object, mapped only when present.
     */
    private fun mapSubsection(subsectionResponse: SubsectionResponse): Subsection {
        return Subsection(
            buttonText = subsectionResponse.buttonText,
            description = subsectionResponse.description,
            key = subsectionResponse.key,
            title = subsectionResponse.title,
            priority = subsectionResponse.priority,
            rooms = subsectionResponse.rooms?.map { mapRoom(it) },
            boards = subsectionResponse.boards?.map { mapBoard(it) },
            transfers = subsectionResponse.transfers?.map { mapTransfer(it) },
            seats = subsectionResponse.seats?.map { mapSeat(it) },
            luggage = subsectionResponse.luggage?.map { mapLuggage(it) },
            flights = subsectionResponse.flights?.map { mapFlight(it) },
            priceBreakDown = subsectionResponse.priceBreakDown?.map { mapPriceBreakDown(it) },
            priceBreakDownInfo = subsectionResponse.priceBreakDownInfo?.let { mapPriceBreakDownInfo(it) }
        )
    }

    /**
     * ctaTypeEnabled takes the enable flag of the nested cta, so it is null, not false, whenever
     * the response has no cta; Board, Seat and Luggage follow the same rule.
     */
    private fun mapRoom(roomResponse: RoomResponse): Room {
        return Room(
            id = roomResponse.id,
            title = roomResponse.title,
            roomIndex = roomResponse.roomIndex,
            nextPriceDescription = roomResponse.nextPriceDescription,
            ctaTypeEnabled = roomResponse.cta?.enable
        )
    }

    /**
     * Same shape as mapRoom, but identified by a code instead of an id and room index.
     */
    private fun mapBoard(boardResponse: BoardResponse): Board {
        return Board(
            code = boardResponse.code,
            description = boardResponse.description,
            title = boardResponse.title,
            nextPriceDescription = boardResponse.nextPriceDescription,
            ctaTypeEnabled = boardResponse.cta?.enable
        )
    }

    /**
     * The type string is mapped without a null check, while direction is an optional list whose
     * entries each become a DirectionType; a null direction list stays null.
     */
    private fun mapTransfer(transferResponse: TransferResponse): Transfer {
        return Transfer(
            title = transferResponse.title,
            type = mapTransferType(transferResponse.type),
            description = transferResponse.description,
            direction = transferResponse.direction?.map { mapDirectionType(it) },
            ctaTypeEnabled = transferResponse.cta?.enable
        )
    }

    /**
     * Keeps transfer type parsing in one place; the result for an unrecognised string is decided
     * by TransferType.fromString.
     */
    private fun mapTransferType(type: String): TransferType {
        return TransferType.fromString(type)
    }

    /**
     * Called once for each entry of a transfer's direction list.
     */
    private fun mapDirectionType(typeString: String): DirectionType {
        return DirectionType.fromString(typeString)
    }

    private fun mapSeat(seatResponse: SeatResponse): Seat {
        return Seat(
            classDescription = seatResponse.classDescription,
            code = seatResponse.code,
            description = seatResponse.description,
            seatClass = seatResponse.seatClass,
            title = seatResponse.title,
            nextPriceDescription = seatResponse.nextPriceDescription,
            ctaTypeEnabled = seatResponse.cta?.enable
        )
    }

    private fun mapLuggage(luggageResponse: LuggageResponse): Luggage {
        return Luggage(
            code = luggageResponse.code,
            description = luggageResponse.description,
            title = luggageResponse.title,
            nextPriceDescription = luggageResponse.nextPriceDescription,
            ctaTypeEnabled = luggageResponse.cta?.enable
        )
    }

    /**
     * Inbound and outbound are mapped without null checks, so both lists must be present, though
     * either can be empty. Unlike the other options, a flight carries no cta flag of its own; only
     * its legs do.
     */
    private fun mapFlight(flightResponse: FlightResponse): Flight {
        return Flight(
            flightId = flightResponse.flightId,
            inbound = flightResponse.inbound.map { mapFlightLeg(it) },
            outbound = flightResponse.outbound.map { mapFlightLeg(it) },
            clubOutboundInbound = flightResponse.clubOutboundInbound,
            nextPriceDescription = flightResponse.nextPriceDescription
        )
    }

    /**
     * The named arguments come from the response. The four trailing nulls and
     * DirectionType.UNKNOWN fill FlightLeg fields that this response does not supply, so every leg
     * built here has an unknown direction, whether it sits in the inbound or the outbound list.
     * These positional arguments compile only because they stay in their declared positions after
     * the named ones.
     */
    private fun mapFlightLeg(flightLegResponse: FlightLegResponse): FlightLeg {
        return FlightLeg(
            title = flightLegResponse.title,
            departureAirport = flightLegResponse.departureAirport,
            departureAirportCode = flightLegResponse.departureAirportCode,
            arrivalAirport = flightLegResponse.arrivalAirport,
            arrivalAirportCode = flightLegResponse.arrivalAirportCode,
            schedule = flightLegResponse.schedule?.let { mapSchedule(it) },
            directFlight = flightLegResponse.directFlight,
            ctaTypeEnabled = flightLegResponse.cta?.enable,
            null,
            null,
            null,
            null,
            DirectionType.UNKNOWN
        )
    }

    /**
     * Schedule is optional on a leg and is mapped only when present. The display date and time
     * strings and the ISO dates are all copied unchanged, with no parsing.
     */
    private fun mapSchedule(scheduleResponse: ScheduleResponse): Schedule {
        return Schedule(
            departureDate = scheduleResponse.departureDate,
            departureTime = scheduleResponse.departureTime,
            arrivalDate = scheduleResponse.arrivalDate,
            arrivalTime = scheduleResponse.arrivalTime,
            isoDepartureDate = scheduleResponse.isoDepartureDate,
            isoArrivalDate = scheduleResponse.isoArrivalDate,
            overlapDay = scheduleResponse.overlapDay,
            duration = scheduleResponse.duration
        )
    }

    /**
     * A breakdown's price list is mapped without a null check, so it must be present. FooterMapper
     * later reads only the first breakdown of the first subsection.
     */
    private fun mapPriceBreakDown(priceBreakDownResponse: PriceBreakDownResponse): PriceBreakDown {
        return PriceBreakDown(
            prices = priceBreakDownResponse.prices.map { mapPrice(it) }
        )
    }

    /**
     * Each sub-price is mapped by this same function, so the nesting depth follows the response.
     * For example, a price with two sub-prices yields a Price whose subPrice holds two Prices,
     * each with a null subPrice if the response gives none.
     */
    private fun mapPrice(priceResponse: PriceResponse): Price {
        return Price(
            priceText = priceResponse.priceText,
            price = priceResponse.price,
            subPrice = priceResponse.subPrice?.map { mapPrice(it) },
            type = mapPriceType(priceResponse.type)
        )
    }

    /**
     * Shared by top-level and nested prices; FooterMapper relies on the PER_PERSON and TOTAL
     * values produced here.
     */
    private fun mapPriceType(priceTypeResponse: String): PriceType {
        return PriceType.fromString(priceTypeResponse)
    }

    /**
     * The link is optional and mapped only if present, while legalImages is mapped without a null
     * check and so must be present, though it may be empty.
     */
    private fun mapPriceBreakDownInfo(priceBreakDownInfoResponse: PriceBreakDownInfoResponse): PriceBreakDownInfo {
        return PriceBreakDownInfo(
            text = priceBreakDownInfoResponse.text,
            link = priceBreakDownInfoResponse.link?.let { mapPriceBreakDownInfoLink(it) },
            legalImages = priceBreakDownInfoResponse.legalImages.map { mapLegalImage(it) }
        )
    }

    private fun mapPriceBreakDownInfoLink(
        priceBreakDownInfoLinkResponse: PriceBreakDownInfoLinkResponse
    ): PriceBreakDownInfoLink {
        return PriceBreakDownInfoLink(
            text = priceBreakDownInfoLinkResponse.text,
            link = priceBreakDownInfoLinkResponse.link
        )
    }

    /**
     * The image URL and link are copied as they are, with no validation here.
     */
    private fun mapLegalImage(legalImageResponse: LegalImageResponse): LegalImage {
        return LegalImage(
            imageUrl = legalImageResponse.imageUrl,
            link = legalImageResponse.link
        )
    }
}
