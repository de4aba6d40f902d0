/*
 * Persists the selected checklist tab index in its own private preferences file.
 */
package com.valraren.tda.data.storage.cache

import android.content.Context
import android.content.SharedPreferences

class TravelCheckListPreferences(private val context: Context): ITravelCheckListPrefs {

    private val prefs get() = getPrefs(context)

    /**
     * Goes through applicationContext even when given an Activity context, and runs again on every
     * access to prefs.
     */
    private fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME,
            Context.MODE_PRIVATE)

    override fun setSelectedChecklistTab(tabIndex: Int) {
        // The index is stored as given, with no range check.
        prefs.edit().putInt(SELECTED_TAB_POSITION_KEY,tabIndex).apply()
    }

    companion object {
        private const val PREFS_NAME = "travel_checklist_prefs"
        private const val SELECTED_TAB_POSITION_KEY = "selected_checklist_tab_position"
    }
}
