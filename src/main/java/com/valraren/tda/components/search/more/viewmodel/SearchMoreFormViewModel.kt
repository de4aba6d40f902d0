package com.valraren.tda.components.search.more.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.search.more.analytics.SearchMoreTabAnalytics
import com.valraren.tda.components.search.more.mapper.SearchMoreTabContentUiMapper
import com.valraren.tda.components.search.more.repository.SearchMoreFormRepository
import com.valraren.tda.components.search.more.uimodel.SearchMoreUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

/**
 * ViewModel class responsible for managing the "more" tab items and providing data to the UI.
 *
 * This class interacts with the repository to load the items, reports loading and error
 * states, and provides reactive data streams for the UI using [LiveData].
 *
 * @param searchMoreFormRepository The repository to load the "more" tab items.
 * @param schedulerProvider The scheduler provider for managing RxJava operations.
 * @param uiMapper The mapper that converts the item data into a format suitable for UI.
 * @param routeFactory Launches the in-app browser for a selected item.
 * @param iabBuilder Builds the in-app browser route for a target.
 * @param analytics Tracks item selection and closing of the panel.
 */
class SearchMoreFormViewModel(
    private val searchMoreFormRepository: SearchMoreFormRepository,
    private val schedulerProvider: SchedulerProvider,
    private val uiMapper: SearchMoreTabContentUiMapper,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val analytics: SearchMoreTabAnalytics
) : DisposableViewModel() {

    /**
     * Holds only the latest state, and each update replaces the previous one for observers.
     */
    private val uiState = MutableLiveData<SearchMoreUIState>()

    /**
     * Loads the "more" tab items from the repository and updates the UI with the results.
     *
     * It fetches the data asynchronously using RxJava, maps it to UI models, and updates the
     * [uiState] LiveData with the result. In case of an error, it emits [SearchMoreUIState.Error].
     */
    fun loadItems() {
        // The subscription is registered so it is disposed with the view model. doFinally runs
        // after the success or error callback, so Loading(false) is always the last value set. A
        // late observer sees only Loading(false), not the items or the error.
        addDisposable(
            searchMoreFormRepository.loadMoreItems()
                .map(uiMapper::toUiModels).scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { setUiState(SearchMoreUIState.Loading(true)) }
                .doFinally { setUiState(SearchMoreUIState.Loading(false)) }
                .subscribe({ moreItemList ->
                    setUiState(SearchMoreUIState.MoreItems(moreItemList))
                }, {
                    // The error detail is dropped, and observers get only the Error state.
                    setUiState(SearchMoreUIState.Error)
                })
        )
    }

    /**
     * Provides access to the stream of UI states for the "more" tab.
     *
     * @return A [LiveData] stream that emits the UI state to be observed by the UI.
     */
    fun getUiState(): LiveData<SearchMoreUIState> = uiState

    /**
     * The selection is tracked with the item's title before the target is built into an in-app
     * browser route and launched.
     */
    fun onItemClick(target: String, title: String) {
        analytics.trackMoreTabsPage(title)
        routeFactory.launchIab(iabBuilder.buildIab(target))
    }

    fun onClose(){
        analytics.trackMoreTabsPanel()
    }
    /**
     * Updates the UI state.
     *
     * This private method is a helper to set the [uiState] LiveData with a new state.
     *
     * @param state The uiState to emit to observers.
     */
    private fun setUiState(state: SearchMoreUIState) {
        // LiveData's value setter must be called on the main thread, so every path that reaches
        // here must already run there.
        uiState.value = state
    }

}
