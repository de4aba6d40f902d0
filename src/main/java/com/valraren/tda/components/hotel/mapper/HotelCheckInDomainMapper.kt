/*
 * Converts the network check-in responses for the guest form, availability and submit result into
 * domain and storage models. mapCheckIn builds the top-level entity and walks down through
 * mapGuests, mapGuestSections and mapGuestFields. For each field it calls mapEnumValues and
 * mapConditional, so guests, sections and fields keep the same nesting and order as in the
 * response. The mapper holds no state, so its methods can be called in any order on any instance.
 * Optional parts of a response stay null rather than being replaced by defaults.
 */
package com.valraren.tda.components.hotel.mapper

import com.valraren.network.models.response.checkin.availability.HotelCheckInAvailabilityResponse
import com.valraren.network.models.response.checkin.paxs.HotelCheckInGuest
import com.valraren.network.models.response.checkin.paxs.HotelCheckInGuestField
import com.valraren.network.models.response.checkin.paxs.HotelCheckInGuestSection
import com.valraren.network.models.response.checkin.paxs.HotelCheckInResponse
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitResponse
import com.valraren.tda.components.hotel.entities.HotelCheckIn
import com.valraren.tda.components.hotel.entities.HotelCheckInAvailability
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit
import com.valraren.tda.data.storage.provider.tables.hotel.models.Conditional
import com.valraren.tda.data.storage.provider.tables.hotel.models.EnumValue
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestSection

class HotelCheckInDomainMapper {

    /**
     * Maps API check-in response to domain entity.
     */
    fun mapCheckIn(response: HotelCheckInResponse): HotelCheckIn {
        // The response's cta is dereferenced directly, unlike in mapAvailability, so this path
        // treats it as always present.
        return HotelCheckIn(
            title = response.title,
            subtitle = response.subtitle,
            description = response.description,
            countryCodes = response.countryCodes,
            guests = mapGuests(response),
            cta = CallToAction(title = response.cta.title, target = response.cta.target),
        )
    }

    /**
     * Maps API availability response to domain entity.
     */
    fun mapAvailability(response: HotelCheckInAvailabilityResponse): HotelCheckInAvailability {
        // Both parts are optional. A missing cta or banner gives null in the entity rather than an
        // empty object, so callers can tell "nothing to show" apart from empty text.
        return HotelCheckInAvailability(
            cta = response.availability.cta?.let {
                CallToAction(title = it.title, target = it.target)
            },
            hotelBanner = response.availability.hotelCheckInBanner?.let {
                HotelCheckInAvailability.HotelBanner(
                    title = it.title,
                    subtitle = it.subtitle,
                )
            },
        )
    }

    /**
     * Maps API submit response to domain entity.
     */
    fun mapSubmit(paxCount: Int, response: HotelCheckInSubmitResponse): HotelCheckInSubmit {
        // paxCount is not part of the response; the caller passes it in and it is stored unchanged
        // next to the mapped error. The error is null unless the response carries one.
        return HotelCheckInSubmit(
            paxCount = paxCount,
            error = response.error?.let { NetworkErrorModelDtoMapper.mapNetworkErrorModel(it) },
        )
    }

    /**
     * Maps API guests list to domain entities.
     */
    fun mapGuests(apiResponse: HotelCheckInResponse): List<Guest> {
        // Guests keep their response order, and an empty guest list gives an empty list. Each
        // guest's sections are built by mapGuestSections, which in turn builds the fields.
        return apiResponse.guests.map { guest: HotelCheckInGuest ->
            Guest(
                id = guest.id,
                hotelReservationId = guest.hotelReservationId,
                salutation = guest.salutation,
                fullName = guest.fullName,
                sections = mapGuestSections(guest),
            )
        }
    }

    /**
     * Maps API guest sections to domain entities.
     */
    fun mapGuestSections(
        guest: HotelCheckInGuest,
    ): List<GuestSection> {
        // One GuestSection per API section, in order, each with its fields mapped by
        // mapGuestFields.
        return guest.sections.map { section ->
            GuestSection(
                title = section.title,
                fields = mapGuestFields(section),
            )
        }
    }

    /**
     * Maps API guest fields to domain entities.
     */
    fun mapGuestFields(section: HotelCheckInGuestSection): List<GuestField> {
        // Most properties are copied as they are. The three rules requiredIf, hiddenIf and
        // visibleIf are each mapped only when present, so a field with no rules keeps all three
        // null.
        return section.fields.map { field ->
            GuestField(
                key = field.key,
                title = field.title,
                type = field.type,
                hint = field.hint,
                format = field.format,
                enumValues = mapEnumValues(field),
                required = field.required,
                value = field.value,
                editable = field.editable,
                requiredIf = field.requiredIf?.let { mapConditional(it) },
                hiddenIf = field.hiddenIf?.let { mapConditional(it) },
                visibleIf = field.visibleIf?.let { mapConditional(it) },
                countryCodes = field.countryCodes,
            )
        }
    }

    /**
     * Maps API enum values to domain entities.
     */
    fun mapEnumValues(field: HotelCheckInGuestField): List<EnumValue>? {
        // A field with no enum values gives null, while an empty API list gives an empty list, so
        // the two cases stay distinct.
        return field.enumValues?.map {
            EnumValue(key = it.key, value = it.value)
        }
    }

    /**
     * Maps a conditional rule.
     */
    fun mapConditional(conditional: HotelCheckInGuestField.Conditional): Conditional {
        // The rule keeps the key of the other field it refers to, paired with a value, both copied
        // unchanged.
        return Conditional(
            fieldKey = conditional.fieldKey,
            value = conditional.value,
        )
    }
}
