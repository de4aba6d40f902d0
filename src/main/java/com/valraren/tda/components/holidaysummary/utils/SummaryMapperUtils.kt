/*
 * Chooses drawable icons and builds display strings for booking summary rows from transport, extra
 * and passenger data. The icon helpers use a fixed fallback drawable when IconUtils returns -1 for
 * the product subtype. The string helpers skip passengers whose names are null or empty, and turn
 * a null list into an empty string.
 */
package com.valraren.tda.components.holidaysummary.utils

import com.valraren.network.models.response.booking.garda.bookingproduct.Extra
import com.valraren.network.models.response.booking.garda.bookingproduct.InsurancePassenger
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.tda.R
import com.valraren.tda.core.utils.IconUtils

internal object SummaryMapperUtils {

    /**
     * A null transport passes a null subtype, and a result of -1 falls back to the plane icon.
     */
    fun getTransportIconRes(transport: Transport?): Int {
        val resolvedIcon = IconUtils.getDrawableResource(transport?.productSubType)

        return if (resolvedIcon == -1) {
            R.drawable.ic_plane_flight
        } else {
            resolvedIcon
        }
    }

    /**
     * Same lookup as for transport, but -1 falls back to the transfer icon.
     */
    fun getExtraIconRes(extra: Extra?): Int {
        val resolvedIcon = IconUtils.getDrawableResource(extra?.productSubType)

        return if (resolvedIcon == -1) {
            R.drawable.ic_transfer
        } else {
            resolvedIcon
        }
    }

    fun getInsuranceIconRes(): Int = R.drawable.insurance

    /**
     * joinToString uses its default ", " separator. For example, names "A", null, "B" give "A, B".
     */
    fun joinPassengerNames(passengers: List<Passenger>?): String =
        passengers
            ?.filter { !it.fullName.isNullOrEmpty() }
            .orEmpty()
            .joinToString { "${it.fullName}" }

    fun joinInsurancePassengerNames(insurancePassengers: List<InsurancePassenger>?): String =
        insurancePassengers
            ?.filter { !it.fullName.isNullOrEmpty() }
            .orEmpty()
            .joinToString { it.fullName.orEmpty() }

    /**
     * Destination and country are joined with ", " only when both are present. Destination "X"
     * with country "Y" gives "X, Y". An empty destination with country "Y" gives "Y", because the
     * comma needs text already in the builder. When both are missing, the result is the departure
     * location name or "".
     */
    fun formatTransportLocation(
        transport: Transport?
    ): String {
        val country = transport?.country
        val destination = transport?.destination

        return if (destination.isNullOrEmpty() && country.isNullOrEmpty()) {
            transport?.departureLocationName.orEmpty()
        } else {
            buildString {
                append(destination.orEmpty())
                if (!country.isNullOrEmpty() && isNotEmpty()) {
                    append(", ")
                }
                append(country.orEmpty())
            }
        }
    }

    /**
     * Only the first kept name is wrapped in bold tags, and the rest follow it, separated by
     * commas. For example, "A" and "B" give "<b>A</b>, B". A null or fully filtered list gives "".
     */
    fun formatPassengerNamesHtml(passengers: List<Passenger>?): String {
        return buildString {
            passengers?.filter { !it.fullName.isNullOrEmpty() }
                .orEmpty()
                .forEachIndexed { index, passenger ->
                    if (index == 0) {
                        append("<b>")
                        append(passenger.fullName)
                        append("</b>")
                    } else {
                        append(", ")
                        append(passenger.fullName)
                    }
                }
        }
    }
}
