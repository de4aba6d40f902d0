/*
 * Models the holiday search map results screen as one of three states: loading, error or displayed
 * data. A companion helper routes a state to its matching callback, and any handler the caller
 * omits defaults to a no-op.
 */
package com.valraren.tda.components.search.results.map.models

sealed class HolidaySearchMapResultsViewStateUiModel {
    data class LoadingUiState(val loadingState: HolidaySearchMapResultsLoadingState) :
        HolidaySearchMapResultsViewStateUiModel()
    data class ErrorUiState(val errorState: HolidaySearchMapResultsErrorState) :
        HolidaySearchMapResultsViewStateUiModel()
    data class DisplayDataUIState(
        val resultText: String,
        val isMoreResults: Boolean
    ) : HolidaySearchMapResultsViewStateUiModel()

    companion object {
        fun onHolidaySearchMapResultsViewStateUiModel(
            state: HolidaySearchMapResultsViewStateUiModel,
            onDisplayData: (
                resultText: String,
                isMoreResults: Boolean
            ) -> Unit = {_,_->},
            onLoading: (state: HolidaySearchMapResultsLoadingState) -> Unit = {},
            onError: (state: HolidaySearchMapResultsErrorState) -> Unit = {}
        ) {
            // The when covers every sealed subclass, so adding a new state stops compilation here
            // until it is handled.
            when (state) {
                is DisplayDataUIState -> onDisplayData(state.resultText, state.isMoreResults)
                is ErrorUiState -> onError(state.errorState)
                is LoadingUiState -> onLoading(state.loadingState)
            }
        }
    }
}
