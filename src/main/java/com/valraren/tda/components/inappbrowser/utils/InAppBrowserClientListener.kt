package com.valraren.tda.components.inappbrowser.utils

import android.webkit.HttpAuthHandler

/**
 * Listener interface to the client events for our web view client.
 *
 */
interface InAppBrowserClientListener {

    /**
     * Event triggered when the view the client listens to is clicked.
     *
     */
    fun onCloseRequested()

    /**
     * Event triggered when a page is being navigated.
     *
     * @return true to stop the navigation, false to allow the navigation.
     */
    fun shouldOverrideUrl(url: String): Boolean

    /**
     * Event triggered when a load error is detected.
     *
     * @return true when the error was handled, which hides the web view.
     */
    fun onLoadError(
        errorCode: Int,
        description: String,
        failingUrl: String,
        originalUrl: String?
    ): Boolean

    /**
     * Event triggered when a http auth request is triggered.
     *
     */
    fun onHttpAuthRequest(handler: HttpAuthHandler, host: String)
}
