/*
 * Treats a URL as a valid route when the system utilities report that the context can handle a
 * view intent built from it.
 */
package com.valraren.tda.core.routes

import android.content.Context
import app.system.SystemUtilsProvider
import com.valraren.tda.core.routes.factory.RouteFactoryUtils

class PackageManagerRouteValidator(private val context: Context) : RouteValidator {
    override fun isValidRoute(url: String) = SystemUtilsProvider.getSystemUtils().canHandleIntent(
        context,
        RouteFactoryUtils.createViewIntentFromString(url)
    )
}
