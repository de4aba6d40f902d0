/*
 * Background job that sends the app-opened analytics event. onHandleWork pairs the settings,
 * loaded with fallback, with the selected booking's reference. AnalyticsConsumer then tracks the
 * A/B source only when the settings carry abTests. Errors from the zipped Single are swallowed by
 * onErrorComplete, so a failed settings load just skips the event. The subscription is held in
 * disposables and cleared in onDestroy.
 */
package com.valraren.tda.activities

import android.content.Intent
import androidx.core.app.JobIntentService
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable

class LaunchingIntentService : JobIntentService() {

    private val disposables = CompositeDisposable()

    private object SettingsBookingZipper : BiFunction<Settings, BookingIdentifier, Pair<Settings, String>> {
        override fun apply(settings: Settings, booking: BookingIdentifier) = settings to booking.bookingReference
    }

    private class AnalyticsConsumer(private val analytics: LauncherAnalytics) : Consumer<Pair<Settings, String>> {

        override fun accept(result: Pair<Settings, String>) {
            val (settings, reference) = result
            settings.abTests?.let {
                analytics.trackAppOpened(it.searchAndBookScreen, reference)
            }
        }
    }

    companion object {}

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onHandleWork(intent: Intent) {
        val settingsRepository = SettingsModule.provideSettingsRepository()
        val analytics = LauncherModule.provideLauncherAnalytics()

        disposables.add(
            Single.zip(
                settingsRepository.getSettingsWithFallback(),
                Single.just(AuthManagerImpl.instance.getSelectedBooking()),
                SettingsBookingZipper
            )
                .doOnSuccess(AnalyticsConsumer(analytics))
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

}
