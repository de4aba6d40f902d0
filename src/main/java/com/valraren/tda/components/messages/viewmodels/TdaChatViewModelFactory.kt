/*
 * Builds TdaChatViewModel for a ViewModelProvider. Apart from the reservation code held by the
 * factory, every dependency is taken from the module objects at the moment create is called, so
 * each view model this factory builds gets whatever those module calls return at that time.
 */
package com.valraren.tda.components.messages.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.messages.MessagesModule
import com.valraren.tda.components.messages.guideonline.GuideOnlineModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule

internal class TdaChatViewModelFactory(private val reservationCode: String?) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This passes when the requested class is TdaChatViewModel or one of its supertypes, such
        // as ViewModel; for any other class, no dependencies are requested and the exception below
        // is thrown.
        if (modelClass.isAssignableFrom(TdaChatViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TdaChatViewModel(
                MessagesModule.createMessagesInteractor(),
                SchedulerModule.provideSchedulerProvider(),
                reservationCode,
                GuideOnlineModule.provideMessageSender(),
                MessagesModule.provideMessagesAnalytics(),
                MessagesModule.provideTdaChatMessagesMapper(),
                MessagesModule.provideSharingUtils(),
                RouteModule.provideRouteFactory(),
                IabModule.provideIabBuilder()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
