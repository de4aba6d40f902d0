/*
 * Connects WebView chrome callbacks to the presenter of the owning InAppBrowserFragment. The
 * fragment is held through a weak reference, so this client does not keep it alive. Console output
 * goes to the app logger, progress at or above 95 triggers the presenter's reload, and page titles
 * that are not URLs are passed on as the title.
 */
package com.valraren.tda.components.inappbrowser.utils

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.system.DependencyLocator
import com.valraren.tda.compkit.extensions.isUrl
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.inappbrowser.presenters.InAppBrowserPresenter
import java.lang.ref.WeakReference

/**
 * Implementation of the web chrome client that handles graphical implementations of
 * the web browser.
 */
internal class InAppBrowserChromeClient(fragment: InAppBrowserFragment) : WebChromeClient() {
    private val fragmentRef = WeakReference(fragment)

    companion object {
        private val TAG = InAppBrowserChromeClient::class.java.simpleName
    }

    /**
     * Looked up again on each access, so it becomes null once the fragment has been
     * garbage-collected or has no presenter.
     */
    private val presenter: InAppBrowserPresenter?
        get() = fragmentRef.get()?.presenter as InAppBrowserPresenter?

    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        val logger = DependencyLocator.logger()
        logger.debug(TAG, "${cm.message()} -- From line " +
                "${cm.lineNumber()} of ${cm.sourceId()}")
        // Returning true marks the console message as handled by this client.
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (presenter?.view != null) {
            // The page counts as loaded from 95 percent on
            if (newProgress >= 95) presenter?.reload()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (presenter?.view != null) {
            title?.let {
                // Titles for which isUrl holds are dropped, so only text titles reach updateTitle.
                if (!it.isUrl) {
                    presenter?.updateTitle(title)
                }
            }
        }
    }
}
