/*
 * Models the transient UI states of loading, paginated loading, error, showing data and dismissal
 * as a closed hierarchy. onTransientState dispatches a state to the callback for its kind, with
 * every callback defaulting to a no-op so callers pass only those they need, and toggleLoading
 * builds a LoadingUIState with no message.
 */
package com.valraren.tda.components.excursions.models

sealed class TransientUIState {
    data class LoadingUIState(val isLoading: Boolean, val loadingMessage: String? = null) :
        TransientUIState()
    data class PaginationLoadingUIState(val isLoading: Boolean, val isBottomLoader: Boolean) :
        TransientUIState()
    data class ErrorUIState(val errorState: ErrorState) : TransientUIState()
    object DisplayDataUIState : TransientUIState()
    object DismissUiState : TransientUIState()

    companion object {

        /**
         * Calls the callback matching the given state; any other state displays the data.
         */
        @JvmStatic
        fun onTransientState(
            transientUIState: TransientUIState,
            onError: (ErrorState) -> Unit = {},
            onLoading: (Boolean) -> Unit = {},
            onDisplayData: () -> Unit = {},
            onDismiss: () -> Unit = {},
            onPaginationLoading: (Boolean, Boolean) -> Unit = { _, _ -> }
        ) {
            // DisplayDataUIState reaches onDisplayData through the else branch, and loadingMessage
            // is never passed to onLoading.
            when (transientUIState) {
                is LoadingUIState -> onLoading(transientUIState.isLoading)
                is ErrorUIState -> onError(transientUIState.errorState)
                is DismissUiState -> onDismiss()
                is PaginationLoadingUIState -> onPaginationLoading(transientUIState.isLoading, transientUIState.isBottomLoader)
                else -> onDisplayData()
            }
        }

        val toggleLoading: (Boolean) -> LoadingUIState = { LoadingUIState(it) }

    }
}
