/*
 * Runs logout as one Rx Completable chain in a fixed order: remote logout, checklist notifications
 * for every reservation code in the fetched bookings, HTTP cache eviction, repository clearing,
 * then a booking-changed broadcast. Each step starts only after the previous one completes. When
 * the chain finishes, it resets the stored country selection and auth state, then tells the view
 * and bottom navigation. The subscription is kept in a CompositeDisposable so dispose() can cancel
 * a logout that is still running. navigateAfterLogout is not part of the chain and is left for the
 * caller to invoke.
 */
package com.valraren.tda.compkit.events.logout

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.activities.UpdateBottomNavigationView
import com.valraren.tda.compkit.events.booking.BookingChangedBroadcastSender
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.country.CountrySelectionHelper
import com.valraren.tda.core.notifications.NotificationsProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.NotificationType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.storage.cache.ClearRepository
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import okhttp3.Cache

class LogoutEventHandler(
    private val addBookingRepository: AddBookingRepository,
    private val clearRepository: ClearRepository,
    private val authManager: AuthManager,
    private val logoutInteractor: LogoutInteractor,
    private val routeFactory: RouteFactory,
    private val countrySelectionHelper: CountrySelectionHelper,
    private val countryProvider: CountryProvider,
    private val notificationsProvider: NotificationsProvider,
    private val schedulerProvider: SchedulerProvider,
    private val logoutView: LogoutView,
    private val updateBottomNavigationView: UpdateBottomNavigationView,
    private val httpCache: Cache,
    private val bookingChangedSender: BookingChangedBroadcastSender
) {
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes pending logouts but keeps the container usable, so logout can still be
     * called afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * fromAction defers evictAll until subscription, so it runs in chain order on the provider's
     * scheduler.
     */
    private fun evictHttpCache(): Completable {
        return Completable.fromAction { httpCache.evictAll() }
    }

    /**
     * A failed booking fetch becomes an empty list, so no notifications are sent and the step
     * still completes. Bookings whose garda or bookings list is null add no codes.
     */
    private fun sendChecklistNotifications(): Completable {
        return addBookingRepository.getBookings()
            .onErrorReturn(FallbackBookingsOnError)
            .map { response ->
                response
                    .flatMap { it.garda?.bookings?.map { it.reservationCode } ?: emptyList() }
                    .let {
                        // Every code gets all three types; for example, two codes give six
                        // sendNotification calls.
                        notifyEachReservation(
                            it,
                            NotificationType.GUIDE_ONLINE,
                            NotificationType.CHECKLIST_STARTS_PACKING,
                            NotificationType.CHECKLIST_THINK_ABOUT_PACKING
                        )
                    }
            }
            .ignoreElement()
    }

    /**
     * All types are sent for one code before moving to the next code.
     */
    private fun notifyEachReservation(reservationCodes: List<String>, vararg notificationTypes: NotificationType) {
        for (reservationCode in reservationCodes) {
            notificationTypes.forEach { notificationsProvider.sendNotification(it, reservationCode) }
        }
    }

    private fun notifyBookingChange(): Completable {
        return Completable.fromAction { bookingChangedSender.notifyBookingChanged() }
    }

    /**
     * Every cleanup step after the checklist step swallows its own error, so a failed cache
     * eviction or clear does not stop the later steps.
     */
    fun logout(logoutReason: LogoutReason) {
        disposables.add(
            logoutInteractor.logout()
                .andThen(sendChecklistNotifications())
                .andThen(evictHttpCache().onErrorComplete())
                .andThen(clearRepository.clear().onErrorComplete())
                .andThen(notifyBookingChange().onErrorComplete())
                .scheduleCompletableOn(schedulerProvider)
                .doOnComplete {
                    // doOnComplete runs before the subscribe callback, so state is reset before
                    // the view hears of completion.
                    countryProvider.setSelectedCode(null)
                    authManager.clear()
                    countrySelectionHelper.reset()
                }
                .subscribe {
                    logoutView.onLogoutComplete()
                    // Only DEAUTH shows the extra message; USER and FORCED_APP_UPDATE skip it.
                    if (logoutReason === LogoutReason.DEAUTH) {
                        logoutView.showDeauthMessage()
                    }
                    updateBottomNavigationView.updateBadge(false)
                })
    }

    fun navigateAfterLogout() {
        routeFactory.launchFaq()
    }

    /**
     * Maps any Throwable from the bookings fetch to an empty list.
     */
    private object FallbackBookingsOnError : Function<Throwable, List<BookingResponse>> {
        override fun apply(it: Throwable): List<BookingResponse> {
            return emptyList()
        }
    }
}
