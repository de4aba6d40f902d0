/*
 * Drives a web search screen. updateForTarget chooses between a display-data state and a
 * no-availability error, and pushes that state through a SingleLiveEvent that the view reads as
 * LiveData via getUiState. openInAppBrowser hands an action string to the IAB builder and launches
 * the built page through the route factory. setTabIcon records a web call-to-action event with the
 * tab position and the icon's name.
 */
package com.valraren.tda.components.bookholiday.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valraren.tda.R
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.IconUtils

class WebSearchViewModel(
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val analytics: BookHolidayAnalytics
) : ViewModel() {

    private val uiState = SingleLiveEvent<TransientUIState>()
    fun updateForTarget(target: String?) {
        // Both null and "" lead to the error state, and any other string shows the data, even one
        // made only of spaces such as " ".
        if (target.isNullOrEmpty()) showNoAvailabilityError() else showDisplayData()
    }
    fun getUiState(): LiveData<TransientUIState> {
        return uiState
    }
    fun openInAppBrowser(action: String) {
        val iabPage = iabBuilder.buildIab(action)
        routeFactory.launchIabPage(iabPage)
    }
    fun showDisplayData() {
        uiState.value = TransientUIState.DisplayDataUIState
    }
    fun showNoAvailabilityError() {
        uiState.value = TransientUIState.ErrorUIState(
            ErrorState.TransientError(R.string.core_error_noavailability)
        )
    }
    fun setTabIcon(tabPos: Int,tabIconId: Int) {
        analytics.trackWebCta(tabPos,IconUtils.getIconName(tabIconId))
    }
}
