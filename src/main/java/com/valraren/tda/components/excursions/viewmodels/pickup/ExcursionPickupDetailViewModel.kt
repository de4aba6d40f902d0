/*
 * Loads pickup options of one type from the repository and turns them into row view models with
 * the mapper. The mapped list is exposed as a PickUps state. The class also opens the excursion
 * configuration screen for a chosen pickup, carrying the excursion and date range, and forwards
 * pickup selections to analytics. Each load's subscription is registered through addToDisposables.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.analytics.ExcursionPickupAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapper
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepository
import com.valraren.tda.core.routes.factory.RouteFactory

class ExcursionPickupDetailViewModel(
    private val repository: ExcursionPickupRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionPickupMapper,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionPickupAnalytics
) : DisposableViewModel() {

    /**
     * Holds no value until the first successful load, so observers receive nothing before then.
     */
    private val uiState: MutableLiveData<State> = MutableLiveData()

    val state: LiveData<State>
        get() = uiState

    sealed class State {
        data class PickUps(val pickups: List<BaseViewModel>) : State()
    }

    /**
     * The chosen pickup goes on as pickupId; both dates go through unchanged and may be null.
     */
    fun navigateToDetail(model: PickupDetailUiModel, excursionId: String, fromDate: String?, toDate: String?) {
        routeFactory.launchMeltemexConfiguration(
            ExcursionsFragmentExtras(
                excursionId = excursionId,
                fromDate = fromDate,
                toDate = toDate,
                pickupId = model.dataId
            )
        )
    }

    /**
     * Each call starts a new, independent subscription. If calls overlap, the one that finishes
     * last decides the state.
     */
    fun loadPickups(type: Int) {
        repository.getPickupByType(type)
            .map {
                mapper.mapPickupGroup(it)
            }
            .scheduleSingleOn(schedulerProvider)
            .subscribe({
                uiState.value = State.PickUps(
                    pickups = it
                )
            }, {
                // A failed load leaves the state at its last value.
            }).addToDisposables()
    }

    /**
     * Both values are passed on to analytics unchanged.
     */
    fun trackPickupOption(excursionPickupOption: Int, excursionPickupPoint: String) {
        analytics.trackPickupSelection(excursionPickupOption, excursionPickupPoint)
    }

}
