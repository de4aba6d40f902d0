/*
 * Creates ComplaintsSummaryViewModel from the reservation code, extras and analytics it holds, and
 * takes the route factory from RouteModule at creation time.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.core.di.route.RouteModule

class ComplaintsSummaryViewModelFactory (
    private val reservationCode: String?,
    private val extras: ComplaintsFragmentExtras,
    private val analytics: ComplaintsAnalytics
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes that ComplaintsSummaryViewModel can be assigned to are accepted, so the
        // cast below holds. No SavedStateHandle is passed, so issues deleted in the view model
        // live only in that instance.
        if (!modelClass.isAssignableFrom(ComplaintsSummaryViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return ComplaintsSummaryViewModel(
            reservationCode,
            extras,
            RouteModule.provideRouteFactory(),
            analytics
        ) as T
    }
}
