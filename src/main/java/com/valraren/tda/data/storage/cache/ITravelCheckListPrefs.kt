package com.valraren.tda.data.storage.cache

/**
 * The tab last selected on the travel checklist screen.
 */
interface ITravelCheckListPrefs {

    fun setSelectedChecklistTab(tabIndex: Int)
}
