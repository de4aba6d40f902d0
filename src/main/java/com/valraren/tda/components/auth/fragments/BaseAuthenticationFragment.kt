/*
 * Base dialog screen for authentication flows: it inflates the shared authentication layout and
 * then, in onViewCreated, restores the saved title, checks connectivity, sets up the toolbar and
 * list, and asks the presenter for content when the list is empty. The presenter drives the screen
 * through the View callbacks: plain view models fill or update the list, an AuthErrorViewModel
 * becomes a top banner, and failures become indefinite snackbars whose retry action calls the
 * subclass's onRetryClicked. Subclasses supply the adapter and the retry behaviour. The toolbar's
 * developer menu opens token dialogs whose subscriptions are kept in a shared CompositeDisposable
 * and disposed in onDestroy.
 */
package com.valraren.tda.components.auth.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.security.Services
import app.system.SystemUtilsProvider
import app.system.ViewUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.extensions.applyDialogStyle
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.showTokenId
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.AlertBannerView
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.contacts.ContactsModule
import com.valraren.tda.components.devoptions.DevOptionActions
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.ConnectivityError
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.AuthenticationFragmentBinding
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates

/**
 * Subclasses must implement createAdapter and onRetryClicked; the base class owns the layout, the
 * toolbar, the banners, the snackbars and the progress state.
 */
abstract class BaseAuthenticationFragment<T : BaseAuthenticationPresenter<V, *>, V : BaseAuthenticationPresenter.View> :
    BaseDialogFragment<T, V>(), BaseAuthenticationPresenter.View {

    private val binding by viewBinding(AuthenticationFragmentBinding::bind)

    /**
     * Set as a side effect of buildErrorBannerConfig to the error currently shown in the banner,
     * and reset to null when that banner's action is clicked.
     */
    internal var errorViewModel: AuthErrorViewModel? = null

    /**
     * Each assignment is written straight to the toolbar, so it only works once the view exists;
     * restoreState and setTitle are reached from onViewCreated or later. The initial "" does not
     * trigger the callback.
     */
    private var toolbarTitle: String by Delegates.observable("") { _, _, new ->
        toolbar.title = new
    }

    private val sharingUtils by lazy { ContactsModule.createSharingUtils() }
    private val connectivityChecker by lazy { SystemUtilsProvider.getSystemUtils() }
    private val iabBuilder by lazy { IabModule.provideIabBuilder() }
    private val routeFactory by lazy { RouteModule.provideRouteFactory() }
    /**
     * The two token providers are used only by MenuItemClickListener for the developer token
     * dialogs.
     */
    private val installationTokenProvider by lazy { Services.storage }
    private val firebaseTokenProvider by lazy { Services.pushNotifications }
    private val schedulerProvider by lazy { SchedulerModule.provideSchedulerProvider() }
    /**
     * Holds the token-dialog subscriptions; once onDestroy disposes it, RxJava disposes anything
     * added afterwards immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * A single listener instance is shared by every error snackbar, so each retry action goes to
     * onRetryClicked.
     */
    private val authRetryClickListener = View.OnClickListener { onRetryClicked() }
    /**
     * Null by default; setupRecyclerView copies whatever a subclass returns here onto the list.
     */
    open val itemAnimator: RecyclerView.ItemAnimator? = null

    open val currentTitle: String get() = toolbarTitle

    private val progressBar: View get() = binding.progress

    private val alertBannerView: AlertBannerView get() = binding.alertBanner

    internal val recyclerView: TuiRecyclerView get() = binding.recyclerList

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyDialogAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the binding delegate binds this view later through
        // AuthenticationFragmentBinding::bind.
        return inflater.inflate(R.layout.authentication_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored by restoreState, so a recreated dialog keeps the title the presenter last set.
        outState.putString(TITLE_KEY, currentTitle)
    }

    /**
     * restoreState must run after the view exists because the title setter writes to the toolbar.
     * setupRecyclerView assigns adapter before loadContentIfEmpty checks it, so those two calls
     * must stay in this order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreState(savedInstanceState)
        checkConnectivity()
        setupToolbar()
        setupRecyclerView()
        loadContentIfEmpty()
        onViewReady()
    }

    private fun loadContentIfEmpty() {
        // Content is requested only when the newly created adapter has no items. Loading still
        // runs after an offline check, so the presenter receives loadContent even when the
        // connectivity snackbar is shown.
        if (adapter.isEmpty()) {
            presenter.loadContent()
        }
    }

    /**
     * Shows a dialog with only a message and a dismiss button; the null slots leave the title and
     * the second button empty.
     */
    fun showTabJackingAlert() {
        dialogBuilder.configure(
            DialogConfig.createFromResources(
                null,
                R.string.authentication_alert_tab_jacking,
                null,
                R.string.core_dismiss,
                null,
                null
            )
        )
        dialogBuilder.show()
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(TITLE_KEY)?.let {
            setTitle(it)
        }
    }

    override fun clearErrorState() {
        // Clearing the error state only scrolls the list back to the top; it does not hide the
        // banner or the snackbar.
        recyclerView.smoothScrollToPosition(0)
    }

    override fun setTitle(title: String) {
        toolbarTitle = title
    }

    override fun showViewModels(viewModels: List<BaseViewModel>) {
        adapter.addAllItems(viewModels)
    }

    override fun showViewModel(model: BaseViewModel?) {
        // Error models go to the banner instead of the list; every other value, including null, is
        // passed to the adapter's updateItem.
        when(model) {
            is AuthErrorViewModel -> showErrorBanner(model.buildErrorBannerConfig())
            else -> adapter.updateItem(model)
        }
    }

    override fun getViewModels(authBaseViewModelClass: Class<*>): List<BaseViewModel> {
        // isAssignableFrom also matches subclasses, so passing a base class returns every item
        // whose type extends it.
        return adapter.items.filter { authBaseViewModelClass.isAssignableFrom(it.javaClass) }
    }

    override fun showProgress() {
        // Any visible snackbar, such as a retry prompt, is removed before loading starts.
        // hideProgress shows the list again but leaves the banner hidden.
        with(snackBarBuilder) {
            if (isSnackBarShown()) {
                dismissSnackBar()
            }
        }
        alertBannerView.gone()
        progressBar.show()
        recyclerView.gone()
    }

    override fun hideProgress() {
        progressBar.gone()
        recyclerView.show()
    }

    override fun hideKeyboard() {
        ViewUtils.hideKeyboard(requireActivity(), view)
    }

    override fun dismiss() {
        // The keyboard is hidden while the view is still attached, before the dialog goes away.
        hideKeyboard()
        super.dismiss()
    }

    fun buildUrlWithParams(url: String?): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        presenter.getAnalyticsParams().forEach {
            uriBuilder.appendQueryParameter(it.key, it.value)
        }
        return uriBuilder.build().toString()
    }

    private fun applyDialogAnimation() {
        applyDialogStyle(R.style.DialogAnimation)
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        // After the base class reacts to the new config, the close button's accessibility
        // description is set again.
        with(toolbar) {
            setNavigationContentDescription(
                getString(R.string.toolbar_close_cross_button)
            )
        }
    }

    override fun showUserFriendlyError(userFriendlyErrorDescription: UserFriendlyErrorDescription) {
        // The message is limited to three lines, and the dismiss action only hides the banner.
        alertBannerView.applyConfig(
            AlertBannerViewConfig.create(
                titleText = userFriendlyErrorDescription.title,
                messageText = userFriendlyErrorDescription.message,
                actionButtonText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = { alertBannerView.gone() },
                messageMaxLines = 3
            )
        )
    }

    private fun AuthErrorViewModel.buildErrorBannerConfig(): AlertBannerViewConfig {
        with(this) {
            // Records the error being displayed so it can be read until the banner's action clears
            // it.
            errorViewModel = this
            // Text from the model wins; when the title or message is null or empty, orNullIfEmpty
            // makes the lookup fall back to the model's string resource ids.
            val mTitle = this.title.orNullIfEmpty() ?: stringProvider.getString(this.titleId)
            val mMessage = this.message.orNullIfEmpty() ?: stringProvider.getString(this.subTitleId)

            val alertBackgroundResId: Int
            val alertTextResId: Int
            val bannerClick: () -> Unit

            // Only the exact type "info" gets the neutral header colours and the optional link
            // behaviour; every other type, including null, takes the red error branch.
            if (this.type == "info") {
                alertBackgroundResId = R.color.header_section_default_background
                alertTextResId = R.color.header_section_default_text_color
                bannerClick = {
                    errorViewModel = null
                    if (ctaUrl.isNullOrBlank()) {
                        alertBannerView.gone()
                    } else {
                        routeFactory.launchIabPage(iabBuilder.buildIab(ctaUrl, ""))
                    }
                }
            } else {
                alertBackgroundResId = R.color.tui_red
                alertTextResId = R.color.white
                // Error banners always just clear the stored error and hide themselves.
                bannerClick = {
                    errorViewModel = null
                    alertBannerView.gone()
                }
            }

            // An empty or missing CTA title falls back to the shared dismiss string.
            val cta = this.ctaTitle.orNullIfEmpty() ?: stringProvider.getString(
                R.string.retrieve_bookings_error_dismiss
            )

            return AlertBannerViewConfig(
                mTitle,
                mMessage,
                alertBackgroundResId,
                alertTextResId,
                cta,
                -1,
                -1,
                bannerClick
            )
        }
    }

    private fun showErrorBanner(config: AlertBannerViewConfig) {
        alertBannerView.applyConfig(config)
    }

    override fun showGenericError() {
        // Both the generic and the specific error go to an indefinite snackbar with a retry
        // action.
        showErrorSnackBar(stringProvider.getString(R.string.core_error_unknown_body))
    }

    override fun showErrorMessage(errorMessage: String) {
        showErrorSnackBar(errorMessage)
    }

    private fun checkConnectivity() {
        // When offline, the empty state and a connectivity snackbar are shown; the rest of
        // onViewCreated still runs afterwards.
        if (!connectivityChecker.isNetworkConnected(requireContext())) {
            showEmptyState()
            showErrorSnackBar(
                ConnectivityError(connectionErrorBody)
            )
        }
    }

    fun showErrorSnackBar(message: String) {
        with(snackBarBuilder) {
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, for example by
            // showProgress. Its action routes to onRetryClicked through authRetryClickListener,
            // and it is anchored to the layout's snackbar position view.
            buildSnackBar(
                SnackBarConfig.createWithListener(
                    activity = requireActivity(),
                    listener = authRetryClickListener,
                    messageText = message,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
                    rootView = snackBarAnchor
                )
            )
            showSnackBar()
        }
    }

    fun showInfoSnackBar(message: String) {
        with(snackBarBuilder) {
            // Unlike the error snackbar, this one has no retry action and is built for the market
            // link through the market resolver.
            buildSnackBar(
                SnackBarConfig.createForMarket(
                    requireActivity(),
                    snackBarAnchor,
                    message,
                    marketResolver = UtilsModule.createMarketResolver()
                )
            )
            showSnackBar()
        }
    }

    internal abstract fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>

    internal abstract fun onRetryClicked()

    /**
     * Empty hook called last in onViewCreated, after the list has been set up and the first load
     * has been requested.
     */
    fun onViewReady() {

    }

    private fun setupToolbar() {
        toolbar.run {
            setNavigationIcon(R.drawable.ic_close_white)
            // The close icon calls dismiss, which hides the keyboard first.
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.authentication_dev_menu)
            setOnMenuItemClickListener(MenuItemClickListener(this@BaseAuthenticationFragment))
        }
    }

    private fun setupRecyclerView() {
        // A new adapter from the subclass replaces any earlier one on every view creation; the
        // lambda returns the current field value.
        adapter = createAdapter()
        recyclerView.configure(
            newAdapter = { adapter },
            newLayoutManager = LinearLayoutManager(context),
            otherOptions = { list, _ ->
                list.itemAnimator = this@BaseAuthenticationFragment.itemAnimator
            }
        )
    }

    private val snackBarAnchor: View
        get() = binding.snackbarPosition

    internal val toolbar: Toolbar
        get() = binding.toolbar.toolbar

    class MenuItemClickListener(private val fragment: BaseAuthenticationFragment<*, *>) :
        Toolbar.OnMenuItemClickListener {

        /**
         * Returns true for the four developer items it handles, and false for any other id so the
         * toolbar treats it as unhandled.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.style_guide_menu_item -> {
                    DevOptionActions.resetRouting()
                    true
                }
                R.id.change_environment_menu_item -> {
                    DevOptionActions.showEnvironmentPicker()
                    true
                }
                R.id.firebase_installation_token_id -> {
                    // The token dialog's subscription is added to the fragment's disposables, so
                    // onDestroy cancels it if the token has not arrived yet.
                    fragment.disposables.add(
                        fragment.dialogBuilder
                            .showTokenId(
                                context = fragment.requireContext(),
                                tokenSingle = fragment.installationTokenProvider.fetchInstallationToken(),
                                clipBoardString = fragment.getString(R.string.firebase_installation_token_id),
                                schedulerProvider = fragment.schedulerProvider
                            )
                    )

                    true
                }
                R.id.firebase_push_token_id -> {
                    // Same flow as the installation token, but fetches the push token and uses its
                    // own clipboard label.
                    fragment.disposables.add(
                        fragment.dialogBuilder
                            .showTokenId(
                                context = fragment.requireContext(),
                                tokenSingle = fragment.firebaseTokenProvider.getToken(),
                                clipBoardString = fragment.getString(R.string.firebase_push_token_id),
                                schedulerProvider = fragment.schedulerProvider
                            )
                    )

                    true
                }
                else -> false
            }
        }
    }

    private companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the toolbar title.
         */
        const val TITLE_KEY = "TITLE"
    }
}
