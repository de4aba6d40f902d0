/*
 * Hands out a new LauncherAnalytics on each call.
 */
package com.valraren.tda.activities

object LauncherModule {

    @JvmStatic
    fun provideLauncherAnalytics() = LauncherAnalytics()
}
