/*
 * Models the error and empty states a screen can show, each as a subtype carrying a string
 * resource id, retry callback, cause or extra data. The base class defines equality and hash
 * purely by that resource id, so the many subtypes created with 0 compare equal to one another,
 * while data subclasses compare by their own properties. Nested sealed groups let form, dashboard
 * and check-in screens match their own errors exhaustively.
 */
package com.valraren.tda.components.excursions.models

import androidx.annotation.StringRes

import com.valraren.tda.core.errors.NetworkError

sealed class ErrorState(@StringRes val errorMessage: Int) {

    /**
     * Ignores subtype and extra fields: EmptyState(data = 1) equals PaginationError() because both
     * hold 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return errorMessage == other.errorMessage
    }

    /**
     * Matches equals by hashing the resource id alone.
     */
    override fun hashCode(): Int {
        return errorMessage
    }

    /** Used when nothing was found */
    class EmptyState(val data: Any? = null) : ErrorState(0)

    class PostErrorState : ErrorState(0)

    /** Used for transient errors */
    class TransientError(@StringRes errorMessage: Int) : ErrorState(errorMessage)

    /** Used for errors that the user can dismiss */
    class DismissibleError(@StringRes errorMessage: Int = 0) : ErrorState(errorMessage)

    /** Full screen error - the user can retry loading the screen contents */
    class FullScreenErrorWithRetry(@StringRes errorMessage: Int) : ErrorState(errorMessage)

    /** Full screen error for when the network is unavailable */
    class FullScreenNetworkErrorWithRetry(val networkError: NetworkError) : ErrorState(0)

    class FullScreenErrorWithNavBack(@StringRes errorMessage: Int) : ErrorState(errorMessage)

    class PaginationError : ErrorState(0)

    /**
     * Carries the retry action to invoke; the callback plays no part in equality.
     */
    class FullScreenNetworkErrorAndRetryWith(val retry: () -> Unit) : ErrorState(0)

    /**
     * Data class, so equality uses errorViewPosition rather than the base resource id: positions 3
     * and 4 are unequal.
     */
    data class ScrollToErrorAtPosition(val errorViewPosition: Int) : ErrorState(0)

    data class GeneralError(val throwable: Throwable) : ErrorState(0)

    sealed class HolidaySearchFormError : ErrorState(0) {
        class LoadingConfigurationError : HolidaySearchFormError()
        class SearchFormError: HolidaySearchFormError()
        class RecentSearchError(
            val retry: () -> Unit
        ): HolidaySearchFormError()
        class SearchFormErrorWithBackButton: HolidaySearchFormError()
    }
    sealed class FlightSearchFormError : ErrorState(0) {
        class LoadingConfigurationError : FlightSearchFormError()
        class SearchFormError: FlightSearchFormError()
        class RecentSearchError(
            val retry: () -> Unit
        ): FlightSearchFormError()
        class SearchFormErrorWithBackButton: FlightSearchFormError()
    }

    sealed class TripDashboardError : ErrorState(0) {
        object ConnectionError : TripDashboardError()
        object GeneralError : TripDashboardError()
        object EmptyStateError : TripDashboardError()
    }

    sealed class HotelCheckInError : ErrorState(0) {
        /**
         * Holds ready-made strings, unlike SaveChangesError which holds resource ids.
         */
        class SubmitError(
            val errTitle: String,
            val errorDescription: String
        ) : HotelCheckInError()

        class SaveChangesError(
            @StringRes val title: Int,
            @StringRes val description: Int,
            @StringRes val dismissButtonText: Int
        ) : HotelCheckInError()
    }
}
