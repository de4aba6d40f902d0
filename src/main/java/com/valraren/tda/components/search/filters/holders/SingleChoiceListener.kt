package com.valraren.tda.components.search.filters.holders

/**
 * Listener for handling single choice selection.
 */
interface SingleChoiceListener {

    /**
     * Called when a choice is selected.
     *
     * @param position The position of the selected item.
     * @param selectedItemId The identifier of the selected item.
     */
    fun onChoiceSelected(position: Int, selectedItemId: String)
}
