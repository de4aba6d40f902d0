/*
 * Creates pending intents for app widgets: a click broadcast aimed at a widget class, and a deep
 * link into an app section built from a scheme string and a module string. Both constructor
 * dependencies have defaults, so the helper can be built without arguments or given other
 * implementations.
 */
package com.valraren.tda.widgets.helpers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteFactoryUtils

internal class PendingIntentHelper(
    val stringProvider: StringProvider = ResourcesModule.provideStringProvider(),
    val routeFactoryUtils: IRouteFactoryUtils = RouteFactoryUtils
) {

    /**
     * The widget id is both an extra and the request code, so each widget gets its own
     * PendingIntent rather than overwriting another widget's.
     */
    fun createWidgetClickPendingIntent(
        context: Context,
        appWidgetId: Int,
        cls: Class<*>
    ): PendingIntent =
        Intent().run {
            // Setting an explicit class delivers the broadcast only to cls.
            setClass(context, cls)
            putExtra("app_widget_id", appWidgetId)
            action = ".action.WIDGET_CLICK"
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but replaces its extras with the
            // ones set here.
            PendingIntent.getBroadcast(
                context,
                appWidgetId,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    /**
     * Sends the deep link at once instead of returning it, by wrapping an ACTION_VIEW intent in an
     * activity PendingIntent.
     */
    fun launchSection(
        context: Context,
        @StringRes moduleConfig: Int,
        @IdRes bottomNavigationIdToOpenIn: Int,
        appWidgetId: Int?
    ) {
        // appWidgetId may be null, so intOrZero() supplies the request code; the bottom navigation
        // id is passed as an extra.
        PendingIntent.getActivity(
            context,
            appWidgetId.intOrZero(),
            Intent(Intent.ACTION_VIEW, Uri.parse(buildSchemeUri(moduleConfig)))
                .putExtra(
                    "bottom_navigation_section_id",
                    bottomNavigationIdToOpenIn
                ),
            PendingIntent.FLAG_UPDATE_CURRENT
        )?.send()
    }


    /**
     * Reads the scheme and the module string named by moduleConfig, and launchSection parses the
     * result back with Uri.parse.
     */
    fun buildSchemeUri(@StringRes moduleConfig: Int): String =
        routeFactoryUtils.createUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(moduleConfig)
        ).build().toString()
}
