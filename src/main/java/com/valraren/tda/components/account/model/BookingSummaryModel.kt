/*
 * Describes one booking as a summary row, with optional dates, destinations, image, package type,
 * status and dialog. Every field has a default, so callers set only what they know.
 */
package com.valraren.tda.components.account.model

import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.ExcursionIdentifier
import java.util.Date

/**
 * As a data class, equality and hashing cover every field, including isSelected, so a copy with
 * selection flipped never equals the original.
 */
data class BookingSummaryModel(
    val reservationCode: String = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val destinations: String? = null,
    val imageType: String? = null,
    val imageUrl: String? = null,
    val isSelected: Boolean = false,
    val packageType: PackageType? = null,
    val isGeneric: Boolean = false,
    @Deprecated("Use detailed packageType - accommodationSummary in AccommodationTile")
    val secondaryPackageType: String? = null,
    val excursionIdentifier: ExcursionIdentifier? = null,
    val deepLink: String? = null,
    val status: Status? = null,
    val dialogModel: CancelledBookingWithoutCacheDataDialogModel? = null,
    val gardaReference: String? = null,
)
