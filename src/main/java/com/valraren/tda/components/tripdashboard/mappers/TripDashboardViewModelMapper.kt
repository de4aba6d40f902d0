/*
 * Maps dashboard inputs to UI data through StringProvider: a module target name to a route key, a
 * network error model to the items shown for a cancelled booking, and a throwable to one of three
 * error states. The methods share no state.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBookingCancelledUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardSwitcherUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.error.NetworkErrorModel

class TripDashboardViewModelMapper(val stringProvider: StringProvider) {

    /**
     * The manage-payments module name is read from resources on every call; a matching target
     * yields manage_payment, null yields an empty string and any other value passes through
     * unchanged.
     */
    fun normalizeTarget(target: String?): String = when (target) {
        stringProvider.getString(R.string.module_config_name_manage_payments) -> "manage_payment"
        null -> ""
        else -> target
    }

    /**
     * Absent error details or cta fields become empty strings before translation; only the cta
     * target is passed on possibly null.
     */
    fun buildErrorItems(networkErrorModel: NetworkErrorModel): List<TripDashboardBaseItemUiModel> =
        listOf(
            TripDashboardSwitcherUiModel(
                stringProvider.getString(R.string.trip_booking_list_banner_cta)
            ),
            TripDashboardBookingCancelledUiModel(
                stringProvider.getString(R.string.trip_dashboard_booking_cancelled),
                stringProvider.getTranslation(networkErrorModel.errorDetails?.bookingStatusTitle.orEmpty()),
                stringProvider.getTranslation(networkErrorModel.errorDetails?.userMessage.orEmpty()),
                stringProvider.getTranslation(networkErrorModel.cta?.title.orEmpty()),
                networkErrorModel.cta?.target
            )
        )

    /**
     * Connection errors are tested first, so they win whatever the status; otherwise a status of,
     * say, 500 gives GeneralError.
     */
    fun mapError(throwable: Throwable): ErrorState.TripDashboardError {
        val networkException = throwable.networkErrorOrDefault()

        return if (throwable.isConnectionError()) {
            ErrorState.TripDashboardError.ConnectionError
        } else when (networkException.status) {
            // Statuses 298 and 299 are shown as the empty state
            298, 299 ->
                ErrorState.TripDashboardError.EmptyStateError
            else ->
                ErrorState.TripDashboardError.GeneralError
        }
    }
}
