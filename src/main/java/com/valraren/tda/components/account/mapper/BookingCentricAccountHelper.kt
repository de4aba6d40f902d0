/*
 * Builds the destination text for a booking and delegates every other BookingUtils member to the
 * wrapped bookingUtils. With no destinations, a FLIGHT package shows its first arrival airport and
 * any other package shows an extras label. With destinations, isValid picks between a
 * multiple-countries label and the delegate's own label. DestinationName holds either literal text
 * or a string resource until the StringProvider resolves it.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.StringRes
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.utils.BookingUtils

class BookingCentricAccountHelper(
    private val bookingUtils: BookingUtils,
    private val stringProvider: StringProvider,
) : BookingUtils by bookingUtils {

    override fun getDestinationLabel(entity: BookingEntity): String? {
        return resolveDestinationName(entity).resolveName(stringProvider)
    }

    private fun resolveDestinationName(entity: BookingEntity) =
        if (entity.destinations.isNullOrEmpty()) {
            resolveFlightOrExtras(entity)
        } else {
            resolveByCountries(entity)
        }

    private fun resolveByCountries(entity: BookingEntity) =
        if (isValid(entity)) {
            DestinationName(nameRes = R.string.account_label_multiple_countries)
        } else {
            // Calls the wrapped instance directly, because calling this class's override here
            // would recurse forever.
            DestinationName(name = bookingUtils.getDestinationLabel(entity))
        }

    private fun resolveFlightOrExtras(entity: BookingEntity) =
        if (entity.packageType == PackageType.FLIGHT.name) {
            val transports = entity.productDetails?.transports
            // With no transports, or none with an arrival airport, the label is an empty string
            // rather than null.
            DestinationName(name = transports?.firstOrNull()?.arrivalAirportName ?: "")
        } else {
            DestinationName(nameRes = R.string.account_label_extras)
        }

    private data class DestinationName(
        val name: String? = null,
        @StringRes val nameRes: Int? = null,
    ) {
        fun resolveName(stringProvider: StringProvider): String? {
            // Literal text wins over the resource, and with neither set the result is null.
            return name ?: nameRes?.let(stringProvider::getString)
        }
    }
}
