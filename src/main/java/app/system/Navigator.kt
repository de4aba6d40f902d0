package app.system

import android.content.Intent
import android.net.Uri
import app.core.system.providers.ContextProvider

/**
 * Builds the intent that opens a link outside the app: the view intent itself when an app on the
 * device handles it, else a chooser, which tells the user no app can.
 */
class Navigator(
    private val systemUtils: SystemUtils,
    private val contextProvider: ContextProvider
) {
    fun buildIntent(uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return if (systemUtils.canHandleIntent(contextProvider.getContext(), intent)) intent
        else Intent.createChooser(intent, null)
    }
}
