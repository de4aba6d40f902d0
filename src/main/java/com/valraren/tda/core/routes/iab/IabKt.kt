/*
 * Loads the current Settings synchronously, blocking the calling thread; Iab uses this as its
 * default.
 */
package com.valraren.tda.core.routes.iab

import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.data.models.settings.Settings

fun getDefaultSettings(): Settings {
    return SettingsModule.provideSettingsRepository().getSettings().blockingGet()
}
