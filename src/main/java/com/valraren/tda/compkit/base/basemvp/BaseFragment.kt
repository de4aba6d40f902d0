/*
 * Provides a base fragment for model-view-presenter screens. It creates its presenter in onCreate,
 * binds a fixed set of optional views by id in onViewCreated, attaches the view from
 * createFragmentView, and forwards start, stop, screen-open and destroy events to the presenter.
 * Progress, network-error and disconnect handling run through the activity's UI thread and touch
 * only the views that were found, so layouts may omit any of them. Errors are shown either as a
 * retry snack bar built through snackBarBuilder or in the error container's empty-state view.
 * Subclasses change behaviour by overriding the open hooks for adapter, presenter, config,
 * permissions, retry and state restore.
 */
package com.valraren.tda.compkit.base.basemvp

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.system.SystemUtils
import app.system.SystemUtilsProvider
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.EmptyBasePresenter
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.permissions.PermissionModule
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.OfflineBannerView
import com.valraren.tda.compkit.utils.ErrorUtils
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.AutomationKeys
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.config.Config
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.errors.BaseNetworkError
import com.valraren.tda.core.errors.ConnectivityError
import com.valraren.tda.core.errors.NetworkError

/**
 * T is the presenter type and V the view contract handed to it from createFragmentView when the
 * view is created.
 */
abstract class BaseFragment<T : BasePresenterImpl<V>, V : BaseFragmentView> : Fragment(), Config,
    AutomationKeys, BaseFragmentView, OfflineBannerView.OfflineBannerViewListener {

    /**
     * One builder per fragment: showGenericSnackBar rebuilds it for each message, and onEvent asks
     * it whether a snack bar is already showing.
     */
    @JvmField
    val snackBarBuilder: TuiSnackBarBuilder = TuiSnackBarModule.provideBuilder()

    @JvmField
    val dialogBuilder: DialogBuilderImpl = DialogModule.createDialogBuilder()

    /**
     * Built on first access from createAdapter and stays null unless a subclass overrides it; with
     * a null adapter isListEmpty reports true.
     */
    protected val adapter by lazy {
        createAdapter()
    }

    protected val permissionHandler: PermissionHandler =
        PermissionModule.createPermissionHandler()

    private val connectionCheck by lazy {
        context?.let {
            connectivityChecker.isTablet(it)
        } ?: false
    }

    /**
     * Resolved lazily, so the string is read only when a connectivity error is first shown.
     */
    private val connectionMessage by lazy {
        stringProvider.getString(R.string.core_error_connection_snackbar_body)
    }

    private val connectivityChecker: SystemUtils = SystemUtilsProvider.getSystemUtils()

    private val stringProvider by lazy {
        ResourcesModule.provideStringProvider()
    }

    private val errorUtils = ErrorUtils(stringProvider)

    private var animationListener: Animation.AnimationListener? = null

    /**
     * Null when the fragment has no arguments or they lack the reservationCode key.
     */
    protected val reservationCode
        get() = arguments?.getString(PARAM_RESERVATION_CODE)

    /**
     * Shared by the snack bar helpers that offer a retry, so tapping the action calls
     * onRetryClicked.
     */
    protected val retryClickListener = View.OnClickListener { onRetryClicked() }

    protected var progressView: View? = null

    protected var errorContainer: EmptyStateView? = null

    protected var emptyStateView: EmptyStateView? = null

    protected var offlineBanner: OfflineBannerView? = null

    protected var recyclerList: TuiRecyclerView? = null

    /**
     * Set in onCreate from createPresenter; reading it or presenter before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentPresenter: T

    // Other names subclasses read these by.
    val presenter: T
        get() = fragmentPresenter

    protected val recyclerView: TuiRecyclerView?
        get() = recyclerList

    /**
     * The JvmName gives this getter its own JVM name so it doesn't clash with the explicit
     * getLifecycleActivity() below; both return the current activity, or null when detached.
     */
    @get:JvmName("lifecycleActivity")
    val lifecycleActivity: FragmentActivity?
        get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the fragment is recreated rather than retained across
        // configuration changes.
        retainInstance = false
        super.onCreate(savedInstanceState)
        // The presenter must exist here, before onVisibleChanged and before any later lifecycle
        // callback uses it.
        fragmentPresenter = createPresenter()
        fragmentPresenter.onVisibleChanged(isNetworkCheckEnabled())
    }

    override fun onConnectionRestored() {
        // This needs to be overriden if we want the onConnectionRestored reload process be executed
    }

    override fun onStart() {
        super.onStart()
        // Config is read on every start, so onConfigReady and applyConfig run again each time the
        // fragment starts, always before the presenter's onCreate.
        val config = TuiConfig.instance.appConfig
        onConfigReady(config)
        applyConfig(config)
        fragmentPresenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before attachView so the presenter can drive progress and error views as
        // soon as it is attached.
        bindViews(view)
        fragmentPresenter.attachView(createFragmentView())

        // The offline banner is wired only when the presenter can retry and the layout has a
        // banner.
        if (fragmentPresenter.canRetry()) {
            offlineBanner?.run {
                this.setListener(this@BaseFragment)
                setOfflineBannerEnabled(true)
                observeListChanges()
            }
        }
        // Restore runs only when the fragment is recreated with saved state; a fresh fragment gets
        // no restoreState call.
        savedInstanceState?.let { restoreState(it, arguments) }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen only when this fragment is the first entry in the activity's fragment
        // manager list; a fragment listed second is not reported.
        val fragment = requireActivity().supportFragmentManager.fragments.firstOrNull()
        if (fragment == this) {
            fragmentPresenter.onScreenOpened(getScreenId())
        }
    }

    override fun onStop() {
        // The presenter is told before the platform stops the fragment.
        fragmentPresenter.onStop()
        super.onStop()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var fragmentAnimation = super.onCreateAnimation(transit, enter, nextAnim)

        // When the fragment supplies no animation but a transition resource id was given, the
        // resource is loaded from the activity.
        if (fragmentAnimation == null && nextAnim != 0) {
            fragmentAnimation =
                AnimationUtils.loadAnimation(this.getLifecycleActivity(), nextAnim)
        }

        fragmentAnimation?.setAnimationListener(animationListener)

        return fragmentAnimation
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = getLifecycleActivity() as? BaseActivity<*, *>
        // Only activities derived from BaseActivity get the menu listener registered; other hosts
        // are skipped.
        activity?.registerMenuViewListener()
    }

    @CallSuper
    override fun onDestroyView() {
        // Hides the keyboard while the window still exists, and clears the presenter's
        // subscriptions so none update views that are being torn down.
        hideKeyboard()
        fragmentPresenter.clearDisposables()
        // Detaching the adapter and dropping every bound view releases the old view tree; the
        // helpers null-check these fields, so calls made after this do nothing.
        recyclerList?.adapter = null
        recyclerList = null
        progressView = null
        errorContainer = null
        offlineBanner = null
        emptyStateView = null
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        // The view is detached only here, so between onDestroyView and a recreated view it stays
        // attached; onViewCreated attaches the new view.
        fragmentPresenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissionsToCheck is a copy of requestPermissions(), so results are compared against
        // the permissions this fragment declares; the lambdas route outcomes to the open hooks and
        // to the platform's rationale check.
        permissionHandler.handleRequestResult(
            PermissionHandler.PermissionsData(
                requestCode = requestCode,
                permissionsToCheck = arrayOf(*requestPermissions()),
                permissions = permissions,
                grantResults = grantResults
            ),
            handleAllPermissionsGranted = { handlePermissionGranted() },
            handleAllPermissionsDeniedWithNeverAskAgain = { handlePermissionsDeniedWithNeverAskAgain(it) },
            shouldShowRequestPermissionRationale = { shouldShowRequestPermissionRationale(it) }
        )
    }

    override fun onPause() {
        super.onPause()
        // In the base class showEmptyState only dismisses the snack bar, so pausing clears any
        // visible snack bar.
        showEmptyState()
    }

    override fun hideProgress() {
        progressView?.let {
            // Posted through the activity because callers may be off the main thread; with no
            // activity or no progress view nothing happens.
            getLifecycleActivity()?.runOnUiThread(
                HideViewRunnable(it)
            )
        }
    }

    override fun showProgress() {
        progressView?.let {
            getLifecycleActivity()?.runOnUiThread(
                ShowProgressRunnable(it)
            )
        }
    }

    protected fun hasListItems(): Boolean {
        return adapter?.isEmpty() ?: false
    }

    open fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>? {
        return null
    }

    protected open fun onConfigReady(appConfig: AppConfig) {
        // Base implementation is empty
    }

    open fun onRetryClicked() {
        // Base implementation is empty
    }

    open fun restoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        // Base fragment has nothing to restore
    }

    open fun handlePermissionGranted() {
        // Base implementation is empty
    }

    open fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<out String>) {
        // Base implementation is empty
    }

    /**
     * Empty by default, so the permission result is checked against no permissions unless a
     * subclass overrides this.
     */
    protected open fun requestPermissions(): Array<out String> {
        return arrayOf()
    }

    protected fun isNetworkCheckEnabled(): Boolean {
        return connectionCheck
    }

    abstract fun createFragmentView(): V

    open fun onRetryAfterError() {}

    /**
     * Subclasses that declare a concrete presenter type must override this; the default fits only
     * when T accepts an EmptyBasePresenter.
     */
    protected open fun createPresenter(): T {
        @Suppress("UNCHECKED_CAST")
        return EmptyBasePresenter<V>() as T
    }

    // Handles the disconnect unless a snack bar is already shown
    fun onEvent() {
        if (!snackBarBuilder.isSnackBarShown()) {
            handleDisconnect()
        }
    }

    open fun isNavigationVisible(): Boolean = true

    /**
     * Ids missing from the layout leave the matching field null.
     */
    private fun bindViews(view: View) {
        recyclerList = view.findViewById(R.id.base_recycler_list)
        progressView = view.findViewById(R.id.base_progress)
        errorContainer = view.findViewById(R.id.base_error_container)
        emptyStateView = view.findViewById(R.id.empty_state_view)
        offlineBanner = view.findViewById(R.id.offline_banner)
    }

    protected fun showErrorMessage(error: BaseNetworkError?) {
        showNetworkErrorSnackBar(error)
    }

    override fun showNetworkError(networkError: NetworkError) {
        // The error container is the empty-state view that shows the error, and its retry action
        // calls onRetryAfterError.
        errorContainer?.run {
            getLifecycleActivity()?.runOnUiThread(
                ShowNetworkErrorRunnable(
                    emptyStateView = this@run,
                    fragment = this@BaseFragment,
                    networkError = networkError
                )
            )
        }
    }

    protected fun hideKeyboard() {
        getLifecycleActivity()?.let {
            ViewUtils.hideKeyboard(it, it.window.decorView.rootView)
        }
    }

    protected open fun applyConfig(config: AppConfig) {
        // Do nothing
    }

    override fun showEmptyState() {
        snackBarBuilder.dismissSnackBar()
    }

    override fun hideEmptyState() {
        errorContainer?.gone()
    }

    override fun onRefresh() {
        // Base implementation is empty
    }

    protected fun checkConnectivity() {
        // isViewActive reports network connectivity, so the connectivity snack bar is shown only
        // when offline.
        if (isViewActive().not()) {
            showConnectivityError()
        }
    }

    protected open fun showErrorMessage(errorStatus: Int) {
        showGenericSnackBar(
            messageText = errorUtils.messageForStatus(errorStatus),
            listener = retryClickListener
        )
    }

    fun showConnectivityError() {
        // Dismisses any current snack bar first so the connectivity message replaces it.
        showEmptyState()
        showErrorMessage(ConnectivityError(connectionMessage))
    }

    protected fun showErrorMessage(
        errorStatus: Int,
        listener: View.OnClickListener
    ) {
        showGenericSnackBar(
            messageText = errorUtils.messageForStatus(errorStatus),
            listener = listener
        )
    }

    protected fun showNetworkErrorSnackBar(error: BaseNetworkError?) {
        showGenericSnackBar(
            messageText = errorUtils.messageForError(error),
            listener = retryClickListener
        )
    }

    protected fun showGenericSnackBar(
        messageText: String,
        actionText: String = stringProvider.getString(R.string.core_error_retry),
        listener: View.OnClickListener
    ) {
        // Skipped when the fragment isn't added, since the snack bar is built on the host
        // activity.
        if (!isAdded) {
            return
        }
        getLifecycleActivity()?.let { activity ->
            val config = SnackBarConfig
                .createWithListener(
                    activity = activity,
                    listener = listener,
                    messageText = messageText,
                    actionText = actionText
                )
            // The builder is rebuilt with the new config before showing, replacing whatever it
            // held.
            snackBarBuilder.buildSnackBar(config)
            snackBarBuilder.showSnackBar()
        }
    }

    protected fun setNavigationVisible(visible: Boolean) {
        (getLifecycleActivity() as? NavigationView)?.setBottomNavigationVisible(visible)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applied once the activity exists, using isNavigationVisible, which is true unless
        // overridden.
        setNavigationVisible(isNavigationVisible())
    }

    override fun isViewActive(): Boolean {
        // False when detached, because there is no context to query the network with.
        return context?.let {
            connectivityChecker.isNetworkConnected(it)
        } ?: false
    }

    private fun observeListChanges() {
        // Only the adapter already set on the list at this point is observed; if none is set,
        // nothing is registered.
        val adapter = recyclerList?.adapter
        adapter?.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Captured so the observer can unregister itself from inside the nested
                    // scopes.
                    val observer = this
                    offlineBanner?.run {
                        // Uses the adapter's total count, not the inserted range. For example,
                        // inserting 3 rows into an empty list gives 3, marks the banner as having
                        // data and stops observing, so later changes aren't forwarded.
                        val haveData = this@apply.itemCount > 0
                        setHasData(haveData)
                        if (haveData) {
                            this@apply.unregisterAdapterDataObserver(observer)
                        }
                    }
                }
            })
        }
    }

    open fun getScreenId(): String? {
        return null
    }

    fun isListEmpty(): Boolean {
        return adapter?.isEmpty()?.not() ?: true
    }

    private fun shouldShowEmptyState(): Boolean {
        return isListEmpty() && !isViewActive()
    }

    companion object {
        private const val PARAM_RESERVATION_CODE = "reservationCode"
    }

    fun handleDisconnect() {
        // On the UI thread, progress is hidden and the snack bar dismissed first; the connectivity
        // snack bar then appears only if shouldShowEmptyState holds.
        getLifecycleActivity()?.runOnUiThread {
            hideProgress()
            showEmptyState()
            if (shouldShowEmptyState()) {
                showNetworkErrorSnackBar(ConnectivityError(connectionMessage))
            }
        }
    }
}
