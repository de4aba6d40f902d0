package com.valraren.tda.components.search.more.uimodel

/**
 * Screen states for the "more" panel: a loading flag, a failure, or the loaded rows.
 */
sealed class SearchMoreUIState {
    data class Loading(val isLoading: Boolean): SearchMoreUIState()
    object Error: SearchMoreUIState()

    data class MoreItems(val items:  List<SearchMoreItemUiModel>): SearchMoreUIState()
}
