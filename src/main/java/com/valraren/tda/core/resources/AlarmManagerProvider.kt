/*
 * Fetches AlarmManager from the ContextProvider's context at each call; nothing is kept here.
 */
package com.valraren.tda.core.resources

import android.app.AlarmManager
import android.content.Context
import app.core.system.providers.ContextProvider

/**
 * Hands out the system AlarmManager.
 */
class AlarmManagerProvider(private val contextProvider: ContextProvider) {
    fun getAlarmManager(): AlarmManager =
        contextProvider.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
