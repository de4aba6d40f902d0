/*
 * Two kinds of launch target: a native value or a web view URL.
 */
package com.valraren.tda.core.routes

sealed class ScreenLauncher {
    data class Native(val value: Any?) : ScreenLauncher()
    data class WebView(val url: String) : ScreenLauncher()
}
