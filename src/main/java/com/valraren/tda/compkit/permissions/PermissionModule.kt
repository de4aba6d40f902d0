/*
 * Builds a new PermissionHandler on each call, backed by the preference helper from
 * SharedPreferencesModule.
 */
package com.valraren.tda.compkit.permissions

import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object PermissionModule {

    fun createPermissionHandler(): PermissionHandler {
        return PermissionHandler(SharedPreferencesModule.providePreferenceHelper())
    }
}
