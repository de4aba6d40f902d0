/*
 * Drives the in-app browser's web view through the View interface. It prefixes a scheme when one
 * is missing, can attach auth data from the auth manager, and loads the page. It also decides
 * which navigations to intercept and turns web view errors into an error screen or a log line.
 * Intercepted links go to the excursion confirmation handler or to an external app.
 */
package com.valraren.tda.components.inappbrowser.presenters

import android.net.Uri
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebViewClient
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.ui.viewmodels.ErrorScreenType
import com.valraren.tda.components.excursions.navigation.ExcursionUrlConfirmationHandler
import com.valraren.tda.components.inappbrowser.utils.InAppBrowserClient
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthenticationType
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class InAppBrowserPresenter(
    private val routeFactory: RouteFactory,
    private val excursionConfirmationHandler: ExcursionUrlConfirmationHandler,
    private val authManager: AuthManagerImpl
) : BasePresenterImpl<InAppBrowserPresenter.View>() {

    interface View : BaseFragmentView {
        fun loadUrl(url: String, headers: Map<String, String>, body: String, method: String)
        fun showTitle(title: String)
        fun showError(errorCode: Int, screenType: Int)
        fun close()
        fun logMessage(tag: String, message: String)
        fun canGoBack(): Boolean
        fun goBack()
        fun openExternalUrl(url: String)
    }

    /**
     * Routing of the parsed Uri is left to the route factory.
     */
    fun openDeepLink(url: String) {
        val uri = Uri.parse(url)
        routeFactory.launchUri(uri)
    }

    /**
     * Only hides the progress indicator; no page is requested here.
     */
    fun reload() {
        view.hideProgress()
    }

    fun load(url: String, method: String, headers: MutableMap<String, String>, body: String, addCookie: Boolean) {
        if (url.isEmpty()) {
            view.close()
        } else {
            //we add https to urls that have no http or https scheme
            var urlToLoad = url
            if (!urlToLoad.startsWith("http://") && !urlToLoad.startsWith("https://")) {
                urlToLoad = "https://$urlToLoad"
            }
            if(addCookie) {
                addAuthHeaders(urlToLoad, headers)
            }
            view.loadUrl(urlToLoad, headers, body, method)
        }
    }

    fun updateTitle(title: String) {
        view.showTitle(title)
    }

    /**
     * Compares hosts by substring, so subdomains match: host "img.site.test" contains "site.test",
     * giving true. A null original url or an unparsable host gives false.
     */
    fun isSameHost(failingUrl: String, originalWebViewUrl: String?): Boolean {
        val originalHost = if (originalWebViewUrl != null)
            originalWebViewUrl.host else null
        val failingHost = failingUrl.host
        return failingHost != null && originalHost != null &&
                failingHost.contains(originalHost)
    }

    /**
     * True means the url was handled here and the web view must not load it.
     */
    fun handleUrlOverride(url: String): Boolean {
        if (url.startsWith(INVOKE_PREFIX)) {
            handleExcursionUrl(url)
            return true
        } else if (url.matches(IGNORE_URLS.toRegex())) {
            openExternalApp(url)
            return true
        }
        return false
    }

    /**
     * Nothing is added without a stored token. Authorization tokens set one header named by the
     * token type.
     */
    fun addAuthHeaders(urlToLoad: String, headers: MutableMap<String, String>) {
        authManager.getAuthenticationToken()?.let { token ->
            if (token.authenticationType == AuthenticationType.AUTHORIZATION_TOKEN) {
                headers[token.authenticationType.authHeaderName] = token.token
            } else {
                // Otherwise the token becomes a cookie for the url, and credential and deep-link
                // headers are added. An UnsupportedEncodingException from the url encoding leaves
                // cookies and headers unchanged.
                try {
                    val deepLink = URLEncoder.encode(urlToLoad, "UTF-8").toByteArray(charset("UTF-8"))
                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieManager.getInstance().setCookie(urlToLoad, token.token)
                    // Form: username: + Base64(secondary token) + ;password: + access token; only
                    // the secondary token is Base64-encoded.
                    headers[HEADER_USER_CREDENTIALS_LABEL] = "$HEADER_USER_CREDENTIALS_USERNAME"
                        .plus(
                        Base64.encodeToString(
                            authManager.secondaryToken?.toByteArray(charset("UTF-8")),
                            Base64.NO_WRAP
                        )
                    ) + ";" + HEADER_USER_CREDENTIALS_PASSWORD+ authManager.accessToken
                    // NO_WRAP keeps the value on one line; NO_PADDING drops trailing = signs.
                    headers[HEADER_USER_DEEP_LINK] = Base64.encodeToString(deepLink,
                        Base64.NO_PADDING or Base64.NO_WRAP or Base64.NO_CLOSE)
                } catch (ignore: UnsupportedEncodingException) {
                }
            }
        }
    }

    fun close() {
        view.close()
    }

    /**
     * Returns true only when a connection-level error on the page's own host shows the error
     * screen. Authentication, unsupported-scheme and redirect-loop errors are only logged, and
     * every other case returns false.
     */
    fun onReceivedError(
        errorCode: Int,
        description: String?,
        failingUrl: String,
        originalWebViewUrl: String?
    ): Boolean {
        when (errorCode) {
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_TIMEOUT -> {
                if (isSameHost(failingUrl, originalWebViewUrl)) {
                    showErrorScreen(ERROR_GENERIC, ErrorScreenType.SCREEN.ordinal)
                    return true
                }
            }
            WebViewClient.ERROR_AUTHENTICATION ->
                logError("ERROR_AUTHENTICATION: "
                    + " description: " + description
                    + " failing url: " + failingUrl
                    + " error code: " + errorCode)
            WebViewClient.ERROR_UNSUPPORTED_SCHEME ->
                logError("ERROR_UNSUPPORTED_SCHEME: "
                    + " description: " + description
                    + " failing url: " + failingUrl
                    + " error code: " + errorCode)
            WebViewClient.ERROR_REDIRECT_LOOP ->
                logError("ERR_TOO_MANY_REDIRECTS: "
                    + " description: " + description
                    + " failing url: " + failingUrl
                    + " error code: " + errorCode)
            else -> {
                return false
            }
        }
        return false
    }

    fun showErrorScreen(errorCode: Int, errorType: Int) {
        view.showError(errorCode, errorType)
    }

    fun logError(message: String) {
        view.logMessage(InAppBrowserClient.logTag, message)
    }

    /**
     * Walks the web view history first; false tells the caller to handle back itself.
     */
    fun goBackIfPossible(): Boolean {
        if (view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    fun openExternalApp(url: String) = view.openExternalUrl(url)

    /**
     * The url is percent-decoded before parsing. The handler gets a callback that closes the
     * browser.
     */
    fun handleExcursionUrl(url: String) {
        val uri = Uri.parse(URLDecoder.decode(url, "UTF-8"))
        excursionConfirmationHandler.handleConfirmation(uri) { close() }
    }

    companion object {
        private const val ERROR_GENERIC = -1
        private const val INVOKE_PREFIX = "tdacmd"
        /**
         * The \$ is a literal end anchor in this Kotlin string.
         */
        private const val IGNORE_URLS = "^(tel|sms|smsto|mms|mmsto|mailto):.*\$"
        private const val HEADER_USER_CREDENTIALS_LABEL = "tui-app-usercredentials"
        private const val HEADER_USER_CREDENTIALS_USERNAME = "username:"
        private const val HEADER_USER_CREDENTIALS_PASSWORD = "password:"
        private const val HEADER_USER_DEEP_LINK = "tui-app-deeplink"
    }
}
