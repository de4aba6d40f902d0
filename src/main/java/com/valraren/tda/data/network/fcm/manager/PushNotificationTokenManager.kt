/*
 * Contract for registering the device's push token, with the outcome reported as a Completable.
 */
package com.valraren.tda.data.network.fcm.manager

import io.reactivex.Completable

interface PushNotificationTokenManager {
    fun registerToken(): Completable
}
