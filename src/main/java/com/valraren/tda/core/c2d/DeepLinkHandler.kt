/*
 * Handles incoming deep-link URIs. handleDeepLink records a campaign engagement event when the URI
 * names a campaign. It then resolves a booking identifier from the URI query, and if that booking
 * is cached locally and differs from the current one, it selects it and refreshes navigation.
 * handleLocationOptIn separately checks whether the URI host matches the location opt-in string
 * and, if so, asks for location permissions. Errors inside the booking resolution chain end in
 * completion rather than an error signal.
 */
package com.valraren.tda.core.c2d

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.UserSelectedBookingProvider
import com.valraren.tda.data.auth.isNotEmpty
import io.reactivex.Completable
import io.reactivex.Single

/**
 * This class provides the functions to handle the deep links
 */
class DeepLinkHandler(
    private val deepLinkAnalytics: DeepLinkAnalytics,
    private val bookingProvider: BookingProvider,
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val navigationView: NavigationView,
    private val stringProvider: StringProvider,
    private val permissionHandler: PermissionHandler,
) {
    /**
     * The bookingRef parameter wins: when it is present, the repository resolves the identifier
     * from it and the GARDA_ID and BOOKING_REF pair is ignored. Otherwise both must be present;
     * for example, a URI with GARDA_ID=1 and no BOOKING_REF gives an error Single.
     */
    private fun getBookingIdentifierFromUri(uri: Uri): Single<BookingIdentifier> {
        val newPushBookingId = uri.getQueryParameter("bookingRef")
        if (newPushBookingId != null) {
            return bookingDetailsRepository.getBookingIdentifier(newPushBookingId)
        }

        val gardaId = uri.getQueryParameter("GARDA_ID")
        val bookingRef = uri.getQueryParameter("BOOKING_REF")

        return if (gardaId != null && bookingRef != null) {
            Single.just(BookingIdentifier(gardaId, bookingRef))
        } else {
            Single.error(IllegalStateException("Booking reference or reservation code are null"))
        }
    }

    /**
     * A null URI completes at once without tracking or booking changes.
     */
    fun handleDeepLink(uri: Uri?): Completable {
        if (uri == null) {
            return Completable.complete()
        }
        //check if its analytics event and call the analytics to track the event
        val campaign = uri.getQueryParameter("campaign")
        // An empty campaign parameter is treated like a missing one and tracks nothing.
        if (campaign != null && campaign.isNotEmpty()) {
            deepLinkAnalytics.trackDeepLink(AnalyticNames.EVENT_PUSH_NOTIFICATION_ENGAGED_SIGMA, campaign)
        }

        return resolveBookingFromUri(uri)
    }

    @SuppressLint("InlinedApi")
    fun handleLocationOptIn(activity: Activity, uri: Uri?): Boolean {
        // Returns true only when the host matches, whether or not the permissions are then
        // granted.
        return if (uri?.host == stringProvider.getString(R.string.braze_system_location_opt_in)) {
            permissionHandler.requestPermissionsIfNeeded(
                requestCode = 680,
                activity = activity,
                permissions = PermissionHandler.LocationPermissions,
            )
            true
        } else {
            false
        }
    }

    private fun resolveBookingFromUri(uri: Uri): Completable {
        return getBookingIdentifierFromUri(uri)
            .flatMap { bookingIdentifier ->
                bookingDetailsRepository.hasBookingByIdentifier(bookingIdentifier).map { hasCachedData ->
                    bookingIdentifier to hasCachedData
                }
            }
            .doOnSuccess { pair ->
                val bookingIdentifier = pair.first
                val hasCachedData = pair.second
                val selectedBooking = bookingProvider.getSelectedBooking()
                // The booking switches only if the identifier is not empty, differs from the
                // selected booking and already has cached data; otherwise the deep link changes
                // nothing.
                if (bookingIdentifier.isNotEmpty() && bookingIdentifier != selectedBooking) {
                    if (hasCachedData) {
                        userSelectedBookingProvider.setUserSelectedBooking(bookingIdentifier, false)
                        navigationView.refreshNavigation()
                    }
                }
            }
            .ignoreElement()
            .onErrorComplete()
    }
}
