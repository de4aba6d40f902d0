/*
 * Runs a WebView-based in-app browser as a fragment that serves as the View of
 * InAppBrowserPresenter. Arguments, or saved state after recreation, supply a url, a JSON map of
 * headers, an action, a body and a cookie flag. The page actually requested is the "url" query
 * parameter of that url, and it is handed to presenter.load. WebView events reach the presenter
 * through an InAppBrowserClient and a listener, and HTTP auth requests open a dialog fragment
 * whose credentials come back through proceedWithCredentials. File downloads are recorded, gated
 * on storage permission, and handed to DownloadManager with the page's cookies and, for the
 * matching host, Basic credentials.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.ActionMenuView
import androidx.core.util.Pair
import com.sydalio.android.Sydalio
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseActivity
import com.valraren.tda.compkit.base.basemvp.BaseFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.ErrorScreenType
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.components.excursions.mappers.ExcursionUriHandbackMapperFactory
import com.valraren.tda.components.excursions.navigation.ExcursionUrlConfirmationHandlerImpl
import com.valraren.tda.components.inappbrowser.presenters.InAppBrowserPresenter
import com.valraren.tda.components.inappbrowser.utils.InAppBrowserChromeClient
import com.valraren.tda.components.inappbrowser.utils.InAppBrowserClient
import com.valraren.tda.components.inappbrowser.utils.InAppBrowserClientListener
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.GlobalError
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.tabs.interfaces.IABFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.databinding.InappbrowserFragmentBinding
import app.serialization.JsonUtils
import app.system.DependencyLocator
import app.system.Logger
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class InAppBrowserFragment : BaseFragment<InAppBrowserPresenter, InAppBrowserPresenter.View>(), InAppBrowserPresenter.View, IABFragment, HandlesBackButton {

	companion object {

		/**
		 * The tag uses the presenter's class name, not this fragment's, so entries logged by
		 * getMapFromUri carry the presenter's name.
		 */
		private val TAG: String = InAppBrowserPresenter::class.java.simpleName

		fun create() = InAppBrowserFragment()
	}

	/**
	 * When the binding is torn down, the callback destroys the WebView and drops the client and
	 * listener references, so none of them outlive the view.
	 */
	private val binding: InappbrowserFragmentBinding by viewBinding(
		viewBindingFactory = InappbrowserFragmentBinding::bind,
		onDestroyBindingCallback = {
			webView.destroy()
			clientListener = null
			browserClient = null
		}
	)

	/**
	 * Bundle
	 */
	@VisibleForTesting
	var url: String? = null

	/**
	 * Filled only by putAll in restoreArguments and never cleared, so a second restore merges into
	 * the existing entries and a repeated key takes the newer value.
	 */
	private val headers: MutableMap<String, String> = mutableMapOf()

	@VisibleForTesting
	var action: String? = null

	@VisibleForTesting
	var body: String? = null

	/**
	 * Read from "IAB_ATTACH_AUTH_COOKIE", with false as the default, and passed unchanged to
	 * presenter.load.
	 */
	var attachAuthCookie: Boolean = false

	/**
	 * The "url" query parameter of [url]
	 */
	@VisibleForTesting
	var resolvedUrl: String? = null

	@VisibleForTesting
	private var clientListener: InAppBrowserClientListener? = null

	/**
	 * Holds the handler from the most recent HTTP auth request, and proceedWithCredentials acts
	 * only while it is set. It is not cleared after credentials are sent.
	 */
	private var authHandler: HttpAuthHandler? = null

	/**
	 * The download listener sets these three fields and startDownload reads them. A blank file
	 * name or mime type falls back to fixed defaults there.
	 */
	private var downloadUrl: String? = null
	private var downloadMimeType: String? = null
	private var downloadFileName: String? = null
	/**
	 * The Base64 of "user:password" from the last credentials entered. authorizationHost is the
	 * host those credentials were given for, copied from authRequestHost at that moment.
	 */
	private var authorizationHeader: String? = null
	private var authRequestHost: String? = null
	private var authorizationHost: String? = null

	@VisibleForTesting
	internal var browserClient: InAppBrowserClient? = null

	/**
	 * Binding
	 */
	private val webView: WebView
		get() = binding.webView

	private val progressBar: MaterialProgressBar
		get() = binding.progressBar.progressBar

	/**
	 * Each dependency is resolved on first access through its lazy, not when the fragment is
	 * constructed.
	 */
	private val routeFactoryLazy = lazy { RouteModule.provideRouteFactory() }
	private val routeFactory: RouteFactory by routeFactoryLazy

	private val stringProviderLazy = lazy { ResourcesModule.provideStringProvider() }
	@VisibleForTesting
	val stringProvider: StringProvider by stringProviderLazy

	private val loggerLazy = lazy { DependencyLocator.logger }
	private val logger: Logger by loggerLazy

	override fun createPresenter(): InAppBrowserPresenter {
		// The same AuthManagerImpl object serves both as the presenter's auth manager and as the
		// market resolver of the excursion confirmation handler.
		val authManager = AuthManagerImpl
		return InAppBrowserPresenter(
			routeFactory = routeFactory,
			excursionConfirmationHandler = ExcursionUrlConfirmationHandlerImpl(
				routeFactory = routeFactory,
				globalError = GlobalError,
				handbackUriMapperFactory = ExcursionUriHandbackMapperFactory(),
				marketResolver = authManager
			),
			authManager = authManager
		)
	}

	override fun createFragmentView() = this

	override fun onCreate(savedInstanceState: Bundle?) {
		// Set before super.onCreate so the fragment takes part in options menu creation and
		// onCreateOptionsMenu is called.
		setHasOptionsMenu(true)
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		progressBar.visibility = View.VISIBLE

		// Saved state takes priority over the original arguments. onSaveInstanceState writes the
		// same keys, so a recreated fragment reloads what it last held.
		val bundle = savedInstanceState ?: requireArguments()
		restoreArguments(bundle)

		// The client, chrome client, user agent and download listener must be installed before the
		// presenter triggers the first load.
		setupWebView()

		(presenter as InAppBrowserPresenter).load(
			resolvedUrl.orEmpty(),
			action.orEmpty(),
			headers,
			body.orEmpty(),
			attachAuthCookie
		)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		val iabStyle = arguments?.getString("iab_style")

		// With the "simple" style no menu is inflated at all, so the close, copy and
		// open-externally actions do not exist.
		if (iabStyle == "simple") {
			return
		}

		inflater.inflate(R.menu.inappbrowser_menu, menu)
		Sydalio.updateMenuItem(inflater, R.menu.inappbrowser_menu, menu)

		val openExternallyItem = menu.findItem(R.id.navigation_open_externally)
		val copyClipboardItem = menu.findItem(R.id.navigation_copy_clipboard)
		val closeItem = menu.findItem(R.id.navigation_close)

		openExternallyItem.title = stringProvider.getString(R.string.in_app_browser_open_external)
		copyClipboardItem.title = stringProvider.getString(R.string.in_app_browser_copy)
		closeItem.title = stringProvider.getString(R.string.in_app_browser_menu_close)

		// Every item, including the three titled just above, has its current title passed through
		// getTranslation as a key, so the final text is the translation of that string.
		val menuSize = menu.size()
		for (i in 0 until menuSize) {
			val menuItem = menu.getItem(i)
			menuItem.title = stringProvider.getTranslation(menuItem.title.toString())
		}
		super.onCreateOptionsMenu(menu, inflater)
	}

	/**
	 * Copy and open-externally both act on resolvedUrl and pass an empty string when none was
	 * resolved.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		R.id.navigation_close -> {
			(presenter as InAppBrowserPresenter).close()
			true
		}
		R.id.navigation_copy_clipboard -> {
			copyToClipboard(resolvedUrl ?: "")
			true
		}
		R.id.navigation_open_externally -> {
			(presenter as InAppBrowserPresenter).openExternalApp(resolvedUrl ?: "")
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? = inflater.inflate(R.layout.inappbrowser_fragment, container, false)

	override fun onPause() {
		super.onPause()
		webView.onPause()
	}

	override fun onResume() {
		super.onResume()
		webView.onResume()
	}

	@VisibleForTesting
	fun restoreArguments(bundle: Bundle?) {
		// A null bundle leaves all fields untouched. When the "url" key is missing, resolvedUrl
		// keeps its previous value. For example, a url ending in "?url=abc" sets resolvedUrl to
		// "abc", and a url with no such parameter sets it to "".
		if (bundle != null) {
			url = bundle.getString("url")
			attachAuthCookie = bundle.getBoolean("IAB_ATTACH_AUTH_COOKIE", false)
			headers.putAll(getMapFromUri(bundle.getString("headers")))
			action = bundle.getString("action")
			body = bundle.getString("body")
			url?.let { resolvedUrl = getUrlParameter(it) }
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun setupWebView() {
		val webViewSettings = webView.settings
		with(webViewSettings) {
			domStorageEnabled = true
			builtInZoomControls = false
			displayZoomControls = false
			// JavaScript and DOM storage are on so that script-driven pages work. Pinch zoom is
			// allowed while the on-screen zoom controls stay hidden.
			javaScriptEnabled = true
			setSupportZoom(true)
		}

		setupWebViewClient()
		webView.webChromeClient = InAppBrowserChromeClient(this)
		// Appends a space and the app-name text to the WebView's default agent rather than
		// replacing it.
		val userAgent = "${webView.settings.userAgentString} ${Sydalio.getText(requireActivity().resources, R.string.header_app_name)}"
		webView.settings.userAgentString = userAgent
        setupDownloadListener()
	}

    private fun setupDownloadListener() {
        // The listener's second and fifth parameters, the user agent and the content length, are
        // ignored.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            downloadUrl = url
            downloadMimeType = mimeType

            // The file name follows "filename=" in the Content-Disposition header
            val convertedUrl =  contentDisposition.split("filename=".toRegex()).dropLastWhile {
                    tsT -> tsT.isEmpty()
            }.toTypedArray()

            downloadFileName = if (convertedUrl.lastIndex >= 1) {
                lastPathSegment(convertedUrl[1])
            } else {
                ""
            }

            // Nothing is downloaded until the permission callback runs startDownloadOrWarn.
            requestStoragePermission()
        }
    }

    private fun lastPathSegment(name: String): String {
        // Keeps only the text after the last slash or backslash, so the name cannot steer the file
        // into another directory. For example, "../x/y.pdf" gives "y.pdf", and ".." alone gives
        // "".
        val segment = name.substringAfterLast('/').substringAfterLast('\\')
        return if (segment == "." || segment == "..") "" else segment
    }

    override fun requestPermissions(): Array<String> = PermissionHandler.StoragePermissions

    private fun startDownloadOrWarn() {
        // A blob: URL exists only inside the page, so DownloadManager cannot fetch it. Such a URL
        // gets the unsupported-URL snackbar instead.
        if (isNotBlobUrl()) {
            startDownload()
        } else {
            snackBarBuilder.buildSnackBar(SnackBarConfig(
                activity = requireActivity(),
                messageText = stringProvider.getString(R.string.core_error_inappbrowser_URLnotsupported)))
            snackBarBuilder.showSnackBar()
        }
    }

    /**
     * Custom wrappers, delegates & listeners
     */
	private fun setupWebViewClient() = InAppBrowserClient(
		createClientListener().also { clientListener = it }
	).also { browserClient = it }
		.apply { webView.webViewClient = this }

	@VisibleForTesting
	fun createClientListener(): InAppBrowserClientListener = object : InAppBrowserClientListener {

		override fun onLoadError(
			errorCode: Int,
			description: String,
			failingUrl: String,
			originalUrl: String?,
		): Boolean = (presenter as InAppBrowserPresenter).onReceivedError(
			errorCode,
			description,
			failingUrl,
			originalUrl
		)

		override fun onHttpAuthRequest(handler: HttpAuthHandler, host: String) {
			// The handler and host are kept so that proceedWithCredentials can answer the request
			// and tie the credentials to this host.
			setAuthHandler(handler)
			authRequestHost = host
			InAppBrowserAuthDialogFragment.newInstance().apply {
				// The dialog cannot be dismissed by back or an outside touch. setTargetFragment
				// gives it a way back to this fragment, and commitAllowingStateLoss lets it be
				// added even after state has been saved.
				isCancelable = false
				setTargetFragment(this@InAppBrowserFragment, 0)
				this@InAppBrowserFragment.parentFragmentManager.beginTransaction()
					.add(this, InAppBrowserAuthDialogFragment::class.java.simpleName)
					.commitAllowingStateLoss()
			}
		}

		override fun shouldOverrideUrl(url: String) = (presenter as InAppBrowserPresenter)
			.handleUrlOverride(url)

		override fun onCloseRequested() = reloadWebView()
	}

	@VisibleForTesting
	override fun loadUrl(url: String, headers: Map<String, String>, body: String, action: String) {
		// The match is case-sensitive, so only "POST" posts. A POST sends the body as UTF-8 bytes
		// and does not use the headers map.
		if (action == "POST") {
			try {
				webView.postUrl(url, body.toByteArray(charset("UTF-8")))
			}
			catch (ex: UnsupportedEncodingException) {
				logger.logError(InAppBrowserFragment::class.java.simpleName, ex.toString())
			}
		}
		else {
			// The load runs in the callback, after all WebView cookies have been removed, so the
			// GET starts with an empty cookie store and carries only the given headers.
			CookieManager.getInstance().removeAllCookies { webView.loadUrl(url, headers) }
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// resolvedUrl is not saved because restoreArguments derives it again from url.
		outState.apply {
			putString("url", url)
			putBoolean("IAB_ATTACH_AUTH_COOKIE", attachAuthCookie)
			putString("action", action)
			putString("body", body)

			try {
				// If serialization fails, the "headers" key is left out, and a restore then adds
				// no headers.
				putString("headers", JsonUtils.toJson(headers))
			} catch (e: JsonProcessingException) {
				logger.log(InAppBrowserFragment::class.java.simpleName, "exception processing json: $e")
			}
		}
	}

	@VisibleForTesting
	fun setAuthHandler(handler: HttpAuthHandler) {
		authHandler = handler
	}

	override fun goBack() = webView.goBack()

	override fun close() = requireActivity().finish()

	override fun showTitle(title: String) {
		(lifecycleActivity as? BaseActivity<*, *>)?.setToolbarTitle(title)
	}

	override fun openExternalUrl(url: String) {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
		// When no installed app can handle the URL, nothing is started and no message is shown.
		if (intent.resolveActivity(requireActivity().packageManager) != null) {
			startActivity(intent)
		}
	}

	private fun reloadWebView() = webView.reload()

	override fun onRetryClicked() = reloadWebView()

	override fun canGoBack() = webView.canGoBack()

	override fun showProgress() {
		progressBar.visibility = View.VISIBLE
	}

	override fun hideProgress() {
		progressBar.visibility = View.GONE
	}

	/**
	 * This does nothing unless an auth request is pending. The encoded pair is kept for later
	 * downloads from the host that asked, e.g. "u" and "p" give "u:p", which encodes to "dTpw".
	 */
	fun proceedWithCredentials(credentials: Pair<String, String>) {
		authHandler?.let { handler ->
			handler.proceed(credentials.first, credentials.second)

			val authUserAndPassword = "${credentials.first}:${credentials.second}".toByteArray(
				StandardCharsets.UTF_8
			)
			// NO_WRAP keeps the encoded value on one line, as a header value requires.
			authorizationHeader = Base64.encodeToString(authUserAndPassword, Base64.NO_WRAP)
			authorizationHost = authRequestHost
		}
	}

	override fun showError(errorCode: Int, errorType: Int) {
		// An error container is required, and without one this throws. It is hidden and the
		// progress bar is cleared before the chosen error type is shown. Any other errorType value
		// stops after those two steps.
		errorContainer?.let {
			onRefresh()

			hideProgress()

			when (errorType) {
				ErrorScreenType.SCREEN.ordinal -> {
					errorContainer?.visibility = View.VISIBLE
					val errorView: EmptyStateView? = errorContainer as? EmptyStateView
					// The retry on the full-screen error hides the container, shows progress,
					// reloads, and also resets the client's error state.
					errorView?.showNetworkError(NetworkErrorModel(errorCode)) {
						onRefresh()
						showProgress()
						onRetryClicked()
						browserClient?.resetErrorState()
					}
				}

				// The snackbar path uses retryClickListener2, which hides the container, shows
				// progress and reloads.
				ErrorScreenType.SNACK_BAR.ordinal -> showErrorMessage(
					errorCode,
					retryClickListener2
				)
			}
		} ?: throw IllegalStateException("Error view is null, please include view_error_screen with base_error_container as id into your layout")
	}

	override fun handlePermissionGranted() {
		// Once the storage permission is granted, the pending download is started or rejected.
		super.handlePermissionGranted()
        startDownloadOrWarn()
	}

	override fun onRefresh() {
        // Hiding the container is also the first step of showError and of each retry.
        errorContainer?.let {
            errorContainer?.visibility = View.GONE
        } ?: throw IllegalStateException("Error view is null, please include error_screen_detail_layout.xml with base_error_container as id into your layout")
	}

	@VisibleForTesting
	val retryClickListener2: View.OnClickListener = object : View.OnClickListener {
		override fun onClick(v: View) {
			onRefresh()
			showProgress()
			onRetryClicked()
		}
	}

	/**
	 * Returns the presenter's answer, which tells the caller whether back was handled inside the
	 * browser.
	 */
	override fun onBackPressed(): Boolean = (presenter as InAppBrowserPresenter).goBackIfPossible()

	override fun logMessage(tag: String, message: String) {
		logger.log(tag, message)
	}

	@VisibleForTesting
	fun getMapFromUri(mapJson: String?): Map<String, String> {
		// A null or empty string gives an empty map without parsing.
		if (mapJson.isNullOrEmpty()) {
			return HashMap()
		}

		return try {
			// Expects a JSON object of strings, so {"A":"1"} gives a map of A to 1. A null parse
			// result becomes an empty map.
			val mapFromUri = JsonUtils.fromJson<Map<String, String>>(
				mapJson,
				object : TypeReference<Map<String, String>>() {}
			).orEmpty()
			mapFromUri
		} catch (e: IOException) {
			logger.log(TAG, "unable to get headers from uri: $e")
			HashMap()
		}
	}

	@VisibleForTesting
	fun getUrlParameter(url: String): String {
		val uri = Uri.parse(url)
		// getQueryParameter returns the decoded value, and "" is returned when the parameter is
		// absent.
		return uri.getQueryParameter("url") ?: ""
	}

	override fun applyConfig(config: AppConfig) {
		super.applyConfig(config)
		webView.buildContentDescription(R.string.in_app_browser_browser)
	}

	@VisibleForTesting
	override fun applyAutomationLabels(menu: ActionMenuView) {
		// Only child views whose ids match the three menu actions receive a description. Any other
		// children are left as they are.
		for (i: Int in 0 until menu.childCount) {
			val menuItem = menu.getChildAt(i)
			when (menuItem.id) {
				R.id.navigation_open_externally -> {
					menuItem.buildContentDescription(R.string.in_app_browser_forward)
				}
				R.id.navigation_copy_clipboard -> {
					menuItem.buildContentDescription(R.string.in_app_browser_share)
				}
				R.id.navigation_close -> {
					menuItem.buildContentDescription(R.string.in_app_browser_close)
				}
			}
		}
	}

    override fun copyToClipboard(shareURL: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("url", shareURL)
        clipboard.setPrimaryClip(clip)
    }

    private fun requestStoragePermission() {
        // The permission set comes from requestPermissions, and the callback runs
        // startDownloadOrWarn.
        permissionHandler.requestFragmentPermissions(this, requestPermissions()) {
            startDownloadOrWarn()
        }
    }

    @VisibleForTesting
    fun isNotBlobUrl(): Boolean {
        // Requires downloadUrl to have been set by the download listener. Before that, the !!
        // throws. Any URL containing "blob:" anywhere counts as a blob.
        return !downloadUrl!!.contains("blob:")
    }

    private fun startDownload() {
        val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)

        // DownloadManager makes its own request outside the WebView. The page's cookies, and Basic
        // credentials if any were entered for the download's host, are copied onto it.
        CookieManager.getInstance().getCookie(downloadUrl)?.let { cookie ->
            if (cookie.isNotEmpty()) {
                request.addRequestHeader("Cookie", cookie)
            }
        }

        // Credentials entered for one host are never sent to another. For example, if the prompt
        // came from host a, a download from host a gets the header and one from host b does not.
        if (true == authorizationHeader?.isNotEmpty() && uri.host == authorizationHost) {
            request.addRequestHeader("Authorization", "Basic $authorizationHeader")
        }

        request.apply {
            this.allowScanningByMediaScanner()
            this.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // A missing or empty mime type falls back to PDF, and a missing or empty name falls
            // back to a fixed file name. The file is saved in the public Downloads directory, and
            // a notification stays after completion.
            this.setMimeType(downloadMimeType?.takeIf { it.isNotEmpty() } ?: "application/pdf")
            this.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                downloadFileName?.takeIf { it.isNotEmpty() } ?: "TUI_Document"
            )
        }

        manager.enqueue(request)
    }

}
