/*
 * Models the display state of the holiday search results list as a closed set: data shown, full
 * loading, pagination loading, or an error with its error state. Callers pass a state to the
 * companion dispatcher along with one callback per case. Any callback left out defaults to a
 * no-op, so a caller handles only the cases it cares about.
 */
package com.valraren.tda.components.search.results.list.models.ui

sealed class HolidaySearchListResultsViewStateUiModel {

    object DisplayDataUiState : HolidaySearchListResultsViewStateUiModel()

    data class LoadingUiState(
        val isLoading: Boolean
    ) : HolidaySearchListResultsViewStateUiModel()

    data class PaginationLoadingUiState(
        val isLoading: Boolean
    ) : HolidaySearchListResultsViewStateUiModel()

    data class ErrorUiState(val errorState: HolidaySearchListResultsErrorState) :
        HolidaySearchListResultsViewStateUiModel()

    companion object {
        fun onHolidaySearchListResultsViewStateUiModel(
            state: HolidaySearchListResultsViewStateUiModel,
            onDisplayData: () -> Unit = {},
            onLoading: (Boolean) -> Unit = {},
            onPaginationLoading: (Boolean) -> Unit = {},
            onError: (HolidaySearchListResultsErrorState) -> Unit = {}
        ) {
            // Exactly one callback runs per call. The loading flags pass through unchanged, so
            // LoadingUiState(false) still goes to onLoading, with false meaning loading has
            // stopped.
            when (state) {
                is DisplayDataUiState -> {
                    onDisplayData()
                }
                is LoadingUiState -> {
                    onLoading(state.isLoading)
                }
                is PaginationLoadingUiState ->{
                    onPaginationLoading(state.isLoading)
                }
                is ErrorUiState -> {
                    onError(state.errorState)
                }
            }
        }
    }
}
