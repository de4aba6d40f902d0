/*
 * Contract for logging in through booking-centric, user-centric or group customer account flows,
 * and for reading or clearing the authenticated state afterwards. The parameter maps and optional
 * HTTP response headers given to the login calls are what a later token lookup depends on.
 */
package com.valraren.tda.data.auth

import com.valraren.network.models.response.booking.BookingResponse

interface AuthManager {

    fun getReservationParams(reservationCode: String): Map<String, String>?

    fun clear()

    fun saveCredentials(credentialParams: Map<String, String>)

    fun loginBookingCentric(
            params: Map<String, String>,
            bookingCentricResponse: BookingResponse,
            headers: okhttp3.Headers?
    )

    fun loginUserCentric(
            params: Map<String, String>,
            responseHeaders: okhttp3.Headers?
    )

    fun loginGroupCustomerAccount(groupCustomerAccountAuthInfo: GroupCustomerAccountAuthInfo)

    fun getAuthenticationToken(): AuthenticationToken?

    fun getSessionId(): String?

    fun isLoggedIn(): Boolean
}
