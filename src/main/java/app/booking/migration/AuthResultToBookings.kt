/*
 * Bundles an authentication result with the list of bookings to migrate, so both travel as one
 * value.
 */
package app.booking.migration

import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.auth.models.AssociateBookingModel

data class AuthResultToBookings(
        val authResult: AuthResult,
    val bookingsToMigrate: List<AssociateBookingModel>,
)
