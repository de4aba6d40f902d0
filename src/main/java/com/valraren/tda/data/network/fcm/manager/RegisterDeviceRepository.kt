/*
 * Sends a device registration for a reservation code to the travel API, tagging the token with the
 * fixed FCM type.
 */
package com.valraren.tda.data.network.fcm.manager

import com.valraren.network.models.request.RegisterDeviceRequest
import app.booking.service.TravelApiService
import io.reactivex.Completable

class RegisterDeviceRepository (
    private val tdaApi: TravelApiService
){
    fun registerDevice(reservationCode: String, fcmToken: String): Completable {
        // Every request carries the FCM flag, and errors from the API call are passed straight to
        // the caller.
        val registerDeviceRequest = RegisterDeviceRequest(fcmToken, FCM_FLAG)
        return tdaApi.registerDevice(reservationCode, registerDeviceRequest)
    }

    companion object {
        private const val FCM_FLAG = "FCM"
    }
}
