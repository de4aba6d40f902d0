package app.model

import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.auth.models.AssociateBookingModel

/**
 * A sign-in result together with the bookings to move into that account.
 */
data class AuthResultBookings(
    val authResult: AuthResult,
    val bookingsToMigrate: List<AssociateBookingModel>
)
