/*
 * Turns WebView load events into calls on the optional InAppBrowserClientListener and logs errors
 * to both the app logger and crashlyticsLogger. Both shouldOverrideUrlLoading overloads hand
 * navigation to the listener's shouldOverrideUrl. The request-based onReceivedError is flattened
 * into the older code/description/URL overload, so both error paths share one handling. The
 * errorShown flag links error handling to onPageFinished: once a handled error hides the view,
 * finished pages no longer make it visible until resetErrorState is called. The class also acts as
 * a click listener that forwards clicks as close requests.
 */
package com.valraren.tda.components.inappbrowser.utils

import android.annotation.TargetApi
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.system.DependencyLocator
import app.system.Logger
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.utils.crashlyticsLogger

/**
 * Implementation of our web view client. Fires events based on web results so the view can react
 * accordingly.
 *
 * @property listener This is the listener that shall respond to our web response.
 */
internal class InAppBrowserClient(
    val listener: InAppBrowserClientListener?,
) : WebViewClient(),
    View.OnClickListener {

    companion object {
        val logTag: String = InAppBrowserClient::class.java.simpleName
    }

    /**
     * Set only when the listener reports a load error as handled, and read only by onPageFinished.
     */
    var errorShown = false
    private val logger: Logger by lazy { DependencyLocator.logger() }

    /**
     * Needs to run before a page is loaded again after a handled error; otherwise the next
     * onPageFinished leaves the view hidden.
     */
    fun resetErrorState() {
        errorShown = false
    }

    override fun onClick(view: View) {
        listener?.onCloseRequested()
    }

    /**
     * The only place that shows the view; onReceivedError is the only place here that hides it.
     */
    override fun onPageFinished(view: WebView, url: String) {
        if (!errorShown) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The super call handles the request itself; this override only adds logging.
     */
    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        super.onReceivedClientCertRequest(view, request)
        val errorMsg = "onReceivedClientCertRequest"
        logger.debug(logTag, errorMsg)
        crashlyticsLogger("$logTag: $errorMsg")
    }

    /**
     * Maps onto the deprecated overload. A null error gives code 0 through intOrZero and the
     * description "null", and a null request gives the failingUrl "null".
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        onReceivedError(
            view,
            error?.errorCode.intOrZero(),
            "${error?.description}",
            "${request?.url}"
        )
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        val tag = logTag
        logger.debug(tag, "onReceivedHttpAuthRequest")
        crashlyticsLogger.invoke("$logTag onReceivedHttpAuthRequest")
        // Exceptions from the listener are caught and logged so they do not escape the WebView
        // callback. With no listener, the handler is left untouched.
        try {
            listener?.onHttpAuthRequest(handler, host)
        } catch (e: Exception) {
            logger.warn(tag, "Unable to handle http auth request: $e")
            crashlyticsLogger.invoke("$logTag: Unable to handle http auth request: $e")
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // Only logs; the listener is not told about HTTP error statuses, so they never hide the
        // view or set errorShown.
        super.onReceivedHttpError(view, request, errorResponse)

        logger.warn(
            logTag,
            "onReceivedHttpError: status:${errorResponse.statusCode}\n reason: " +
                "${errorResponse.reasonPhrase}\n headers: ${errorResponse.responseHeaders}"
        )
        crashlyticsLogger.invoke(
            """$logTag onReceivedHttpError:
            |status: ${errorResponse.statusCode}
            |reason: ${errorResponse.reasonPhrase}
            |headers: ${errorResponse.responseHeaders}
            |isWebiew AttachedToWindow: ${view.isAttachedToWindow}
        """.trimMargin()
        )
    }

    /**
     * Logs the SSL error after super has run; the listener is not involved.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The default implementation cancels the load
        super.onReceivedSslError(view, handler, error)
        logger.debug(
            logTag,
            "onReceivedSslError - primaryError: ${error.primaryError} boardingPassUrl:  ${error.url}"
        )
        crashlyticsLogger.invoke(
            """$logTag: onReceivedSslError
            |primaryError: ${error.primaryError}
            |boardingPassUrl: ${error.url}
        """.trimMargin()
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL is passed as an empty string. With no listener, false lets the WebView load
        // the URL itself.
        return listener?.shouldOverrideUrl(url ?: "") ?: false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        logger.debug(
            logTag,
            "onReceivedError - errorCode: $errorCode description:  $description failingUrl: $failingUrl"
        )
        crashlyticsLogger.invoke(
            """$logTag onReceivedError:
            |errorCode: $errorCode
            |description:  $description
            |failingUrl: $failingUrl
            |isWebiew AttachedToWindow: ${view?.isAttachedToWindow}
        """.trimMargin()
        )

        // Hide the page when the listener has handled the error.
        if (listener?.onLoadError(
                errorCode = errorCode,
                description = description,
                failingUrl = failingUrl,
                originalUrl = view?.originalUrl
            ) ?: false
        ) {
            view?.hide()
            // Stops onPageFinished from showing the view again for this error. With no listener,
            // the ?: false default leaves both the view and this flag unchanged.
            errorShown = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // The string template yields "null" when request is null, whereas the deprecated overload
        // passes an empty string for a null URL.
        val url = "${request?.url}"
        return listener?.shouldOverrideUrl(url) ?: false
    }
}
