/*
 * Persists the selected book-holiday tab position in its own private SharedPreferences file,
 * returning -1 when no position has been saved.
 */
package com.valraren.tda.data.storage.cache

import android.content.Context

class BookHolidayPreferences constructor(
    private val context: Context,
) : BookHolidayPrefs {

    override fun getSelectedTabPosition(): Int {
        return getPreferences(context).getInt(SELECTED_TAB_POSITION, -1)
    }

    override fun setSelectedTabPosition(position: Int) {
        // apply() writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate getSelectedTabPosition sees the new position.
        getPreferences(context).edit().putInt(SELECTED_TAB_POSITION, position).apply()
    }

    private fun getPreferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    companion object {

        private const val PREFERENCE_NAME = "book_holiday_prefs"

        private const val SELECTED_TAB_POSITION = "selected_book_holiday_tab_position"

    }

}
