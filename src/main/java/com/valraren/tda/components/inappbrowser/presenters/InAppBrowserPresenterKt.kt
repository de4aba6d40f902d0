package com.valraren.tda.components.inappbrowser.presenters

import app.system.DependencyLocator
import java.net.URI
import java.net.URISyntaxException

/* Returns the host of the given url or spec, or null when it is empty or cannot be parsed.
* The host may still be null for some inputs.
* */
fun extractHost(urlOrSpec: String?): String? {
    val urlHost = if (urlOrSpec.isNullOrEmpty()) {
        null
    } else {
        try {
            val uri = URI.create(urlOrSpec)
            uri.host
        } catch (e: URISyntaxException) {
            DependencyLocator.getLogger().logMessage(LOG_TAG,
                "Error creating uri host from: $urlOrSpec\n    With exception: $e")
            null
        } catch (e: IllegalArgumentException) {
            DependencyLocator.getLogger().logMessage(LOG_TAG,
                "Error creating uri host from: $urlOrSpec\n    With exception: $e")
            null
        }
    }
    return urlHost
}

private const val LOG_TAG = "InAppBrowserPresenter"
internal val String?.host: String? get() = extractHost(this)
