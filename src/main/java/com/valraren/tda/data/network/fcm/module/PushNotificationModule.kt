/*
 * Builds the push token manager by hand. The session, scheduler, push token provider and booking
 * repository come from their own modules' provider methods. Each call creates a new manager with
 * its own RegisterDeviceRepository over NetworkApi.instance. Named arguments let the listed order
 * differ from the constructor's parameter order.
 */
package com.valraren.tda.data.network.fcm.module

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.network.fcm.manager.PushNotificationTokenManager
import com.valraren.tda.data.network.fcm.manager.PushNotificationTokenManagerImpl
import com.valraren.tda.data.network.fcm.manager.RegisterDeviceRepository
import com.valraren.tda.data.storage.modules.SessionModule
import app.security.Services

object PushNotificationModule {

    fun provideTokenManager(): PushNotificationTokenManager = PushNotificationTokenManagerImpl(
        sessionRepository = SessionModule.provideSessionRepository(),
        schedulerProvider = SchedulerModule.provideSchedulerProvider(),
        firebasePushNotificationUtils = Services.pushNotifications,
        bookingDetailsRepository = BookingModule.createBookingDetailsRepository(),
        registerDeviceRepository = RegisterDeviceRepository(
            tdaApi = NetworkApi.instance
        )
    )
}
