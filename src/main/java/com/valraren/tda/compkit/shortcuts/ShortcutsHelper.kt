package com.valraren.tda.compkit.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.auth.BookingProvider

/**
 * Publishes the app's launcher shortcuts; each one opens a module through a view intent.
 */
class ShortcutsHelper(
    private val contextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    private val bookingProvider: BookingProvider,
    private val routeFactoryUtils: RouteFactoryUtils,
) {

    /**
     * Lazy, so the context is only fetched when shortcuts are first built.
     */
    private val context by lazy {
        contextProvider.getContext()
    }

    /**
     * The URI scheme is the app config scheme string and the host is the module string named by
     * moduleConfig.
     */
    fun createModuleIntent(@StringRes moduleConfig: Int): Intent {
        val uri = routeFactoryUtils.createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(moduleConfig)
        )
            .build()
        return routeFactoryUtils.createViewIntent(uri)
    }

    @Suppress("KotlinConstantConditions")
    fun updateShortcuts() {
        // Dynamic shortcuts need API 25 (N_MR1); older devices get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // One publish at a time across helpers: a sign-in publishes from several threads, and the
            // last list set must come from the latest booking read.
            synchronized(ShortcutsHelper::class.java) { publishDynamicShortcuts() }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun publishDynamicShortcuts() {
        // A null or empty booking leaves only entries with needBooking false, so SEARCH and
        // HIGHLIGHTS.
        val currentBooking = bookingProvider.getSelectedBooking()

        // Without a booking only the shortcuts that do not need one are offered
        val shortcuts = if (currentBooking == null || currentBooking.isEmpty()) {
            TuiShortcut.values().filter { !it.needBooking }.toTypedArray()
        } else TuiShortcut.values()

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // An entry whose short or long label resolves to an empty string is dropped instead of
        // being published with a blank label.
        val shortcutList = shortcuts.mapNotNull { shortcutItem ->
            val shortName = stringProvider.getString(shortcutItem.shortNameRes)
            val fullName = stringProvider.getString(shortcutItem.longNameRes)
            if (shortName.isNotEmpty() && fullName.isNotEmpty()) {
                // The enum constant name is the shortcut id, so renaming a constant changes the
                // id.
                ShortcutInfo.Builder(context, shortcutItem.name)
                    .setShortLabel(stringProvider.getString(shortcutItem.shortNameRes))
                    .setLongLabel(stringProvider.getString(shortcutItem.longNameRes))
                    .setIcon(Icon.createWithResource(context, shortcutItem.iconRes))
                    .setIntent(createModuleIntent(shortcutItem.fragmentIdentifierId))
                    .build()
            } else null
        }

        // This replaces every dynamic shortcut published before, so booking-only shortcuts vanish
        // once no booking is selected.
        shortcutManager?.dynamicShortcuts = shortcutList
    }
}
