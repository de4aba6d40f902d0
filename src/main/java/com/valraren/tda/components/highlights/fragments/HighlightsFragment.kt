/*
 * Shows a refreshable staggered grid of highlight cards under a welcome header, and blurs and
 * fades that header as the list scrolls. createPresenter builds the presenter and all its
 * dependencies. onViewCreated sets up the list and swipe refresh, then starts the presenter's
 * observers and first load. The presenter reports back through the View callbacks here, such as
 * showHomeCards, showProgress and showNetworkError. Card and search-tab taps first ask the native
 * review view model whether to prompt. Sharing a card sets a flag that survives saved state, and
 * the next onResume uses it to run one review check.
 */
package com.valraren.tda.components.highlights.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.system.SystemUtilsProvider
import app.util.date.DateUtilsHolder
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticsDimensionsModule
import com.valraren.tda.compkit.base.basemvp.BaseFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.RecyclerViewScrollPosition
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.ViewLifecycleObserver
import com.valraren.tda.compkit.utils.ViewCapture
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.components.highlights.adapters.HighlightsAdapter
import com.valraren.tda.components.highlights.adapters.viewholders.BaseCardViewHolder
import com.valraren.tda.components.highlights.decoration.HighlightsItemDecoration
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.components.highlights.mappers.HighlightsMapper
import com.valraren.tda.components.highlights.presenters.HighlightsPresenter
import com.valraren.tda.components.highlights.utils.CountdownShareableViewCreator
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundMode
import com.valraren.tda.components.highlights.utils.HighlightsHeaderUpdater
import com.valraren.tda.components.highlights.utils.PriorityBasedComparator
import com.valraren.tda.components.highlights.viewmodels.CountDownCardUIModel
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.components.messages.guideonline.GuideOnlineModule
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.components.search.holiday.module.FormTextModule
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.featureswitch.FeatureSwitchModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkErrorImpl
import com.valraren.tda.data.storage.cache.AndroidSharedPreferences
import com.valraren.tda.data.utils.DataUtilsModule
import com.valraren.tda.databinding.HighlightsFragmentBinding
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min

class HighlightsFragment : BaseFragment<HighlightsPresenter, HighlightsPresenter.View>(), HighlightsPresenter.View {

    private val welcomeHeightLazy
            by lazy { resources.getDimension(R.dimen.highlights_welcome_message_container_height) }

    private val sharingUtilsLazy
            = lazy { HighlightsModule.provideSharingUtils() }

    /**
     * Each scroll position report computes a blur fraction and applies it to the background. The
     * title container fades by the inverse amount, so a blur of 0.3 gives an alpha of 0.7. The
     * updater is bound to the list in setupRecyclerView and disposed when the view binding is torn
     * down.
     */
    private val headerUpdater: HighlightsHeaderUpdater = HighlightsHeaderUpdater(
        schedulerProvider = SchedulerModule.provideSchedulerProvider(),
        onScrollPositionChanged = {
            val blurPercentage = it.computeBlurPercentage()
            backgroundView.setBackgroundBlurPercentage(blurPercentage)
            titleAndLogoContainer.alpha = 1 - blurPercentage
            backgroundView.setBackgroundScrollColor(it.computeScrollColor(blurPercentage))
        }
    )

    private val layoutUtilsLazy = lazy { SystemUtilsProvider.getSystemUtils() }
    private val stringProviderLazy = lazy { ResourcesModule.provideStringProvider() }
    private val maxColumnsLazy by lazy {
        resources.getInteger(R.integer.staggered_max_two_columns_layout_columns)
    }

    /**
     * Teardown runs when the view binding is released. It detaches the adapter from the list and
     * disposes the header updater and the latest review subscription, so no callback reaches a
     * destroyed view.
     */
    private val binding by viewBinding({ HighlightsFragmentBinding.bind(it) }, {
        recyclerView?.adapter = null
        headerUpdater.dispose()
        reviewDisposable?.dispose()
    })

    // Blur is complete once the scroll passes a quarter of the welcome header height.
    private fun RecyclerViewScrollPosition.computeBlurPercentage(): Float {
        val totalSpace = this.verticalScrollExtent
        // Worked example: a header 400 high and a scroll extent of 2000 give 400 / 4 / 2000 * 100
        // = 5 percent. At a scroll of 2.5 percent the result is 0.5, and from 5 percent on it is
        // capped at 1. This is float division, so an extent of 0 makes the divisor infinite and
        // any finite scroll percentage yields 0.
        val startScrollPercent = getWelcomeMessageHeight() / 4 / totalSpace * 100
        return min(verticalScrollPercentage / startScrollPercent, 1f)
    }

    private fun getWelcomeMessageHeight() = welcomeHeightLazy

    /**
     * Returns an overlay alpha between 0 and 0.65. It scales the blur fraction by twice the scroll
     * fraction. With blur 1 at 20 percent scroll this gives 1 * 0.2 * 2 = 0.4. At 40 percent the
     * result of 0.8 is clamped to 0.65. With no scroll extent the result is 0.
     */
    private fun RecyclerViewScrollPosition.computeScrollColor(
        headerPointOfBlur: Float
    ): Float {
        val maxAlpha = 0.65f
        val minAlpha = 0f
        val scrollLimitReachedForBlur = 2f
        return (if (verticalScrollExtent > 0) {
            max(minAlpha, headerPointOfBlur * (verticalScrollPercentage / 100 * scrollLimitReachedForBlur))
        } else {
            minAlpha
        }).coerceIn(minAlpha, maxAlpha)
    }

    /**
     * These getters go through the binding, so they may only be used while the fragment's view
     * exists.
     */
    private val getSharingUtils get() = sharingUtilsLazy.value
    private val backgroundView get() = binding.swipe.background
    private val titleAndLogoContainer: View get() = binding.swipe.titleAndLogoContainer
    private val logoImage get() = binding.swipe.logo
    private val swipeRefreshLayout get() = binding.swipeRefreshLayout
    private val progressOverlay: View get() = binding.progressOverlay
    private val progressBar get() = binding.progressBar
    private val layoutUtils get() = layoutUtilsLazy.value
    private val stringProvider get() = stringProviderLazy.value
    private val maxColumns get() = maxColumnsLazy
    /**
     * Only the most recent review prompt subscription is held here. The binding teardown disposes
     * it.
     */
    private var reviewDisposable: Disposable? = null
    /**
     * Set when a share is started, kept across saved instance state, and consumed by the next
     * onResume.
     */
    private var sharedCountdown = false
    /**
     * Kept so that onViewCreated can reapply the last mode to a recreated view.
     */
    private var backgroundMode: HighlightsBackgroundMode? = null
    private lateinit var nativeReviewViewModel: NativeReviewViewModel
    /**
     * Holds only non-empty messages, so onViewCreated can restore the header text after the view
     * is recreated.
     */
    private var welcomeMessage: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.highlights_fragment, container, false)

    /**
     * Keeps the current value when there is no saved state.
     */
    override fun restoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.restoreState(savedInstanceState, arguments)
        sharedCountdown =
            savedInstanceState?.getBoolean(KEY_SHARED_COUNTDOWN, sharedCountdown) ?: sharedCountdown
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHARED_COUNTDOWN, sharedCountdown)
    }

    /**
     * Runs the review check only after a share and only if no review fragment is already attached.
     * The flag is cleared straight away, without waiting for the async answer, so each share leads
     * to at most one check. nativeReviewViewModel is assigned in onViewCreated, which runs before
     * onResume.
     */
    override fun onResume() {
        super.onResume()
        if (sharedCountdown &&
            childFragmentManager.findFragmentByTag("NativeReview") == null
        ) {
            reviewDisposable = nativeReviewViewModel
                .shouldShowPrompt()
                .subscribe { shouldDisplayPrompt ->
                    if (shouldDisplayPrompt) {
                        launchNativeReview()
                    }
                }
            sharedCountdown = false
        }
    }

    @SuppressLint("CheckResult")
    private fun initNativeReviewViewModel() {
        // Scoped to this fragment's ViewModelStore, so the same view model is returned when the
        // view is recreated while the fragment lives on.
        nativeReviewViewModel = NativeReviewModule
            .createReviewViewModelFactory().let { factory ->
                ViewModelProvider(this, factory).get(NativeReviewViewModel::class.java)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counts a visit only on a fresh creation, not when the view is restored from saved state.
        if (savedInstanceState == null) {
            AndroidSharedPreferences(requireActivity()).incrementBookingVisitedCount()
        }

        getLifecycleActivity()?.setStatusBarColor(R.color.status_bar_scrim_translucent_light)

        titleAndLogoContainer.applyWindowInsets()

        // The list and its adapter are set up before presenter.reload, so the first results have
        // somewhere to go.
        setupRecyclerView()

        setupSwipeRefresh()

        // Reapplies the header text and background mode stored from an earlier view, if any.
        showWelcomeMessage(welcomeMessage)

        backgroundMode?.let { setBackgroundMode(it) }

        presenter.observeGuideOnline()
        presenter.observeGroupAccountEvents()
        presenter.reload()

        viewLifecycleOwner.lifecycle.addObserver(backgroundView.binding.videoView)

        // This must run before onResume or any card tap, because both read the lateinit view
        // model.
        initNativeReviewViewModel()

        ViewLifecycleObserver.observeLifecycle(lifecycle)
    }

    /**
     * Stops both progress indicators before swapping in the new list, then lets the base class
     * check connectivity. The cast holds because createAdapter returns a HighlightsAdapter.
     */
    private fun displayModels(models: List<BaseViewModel>) {
        hideRefreshing()
        hideProgress()
        (adapter as HighlightsAdapter).updateList(models)
        checkConnectivity()
    }

    override fun createFragmentView(): HighlightsPresenter.View = this

    /**
     * cardListener routes card taps and share actions from the view holders back into this
     * fragment.
     */
    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        HighlightsAdapter(requireContext(), ResourcesModule.provideStringProvider(), cardListener)

    override fun onRetryAfterError() {
        presenter.forceReload()
    }

    override fun getScreenId(): String = ScreenName.Highlights.value

    override fun onRetryClicked() {
        presenter.forceReload()
    }

    override fun clearContent() {
        adapter?.clear(true)
    }

    /**
     * When items are already shown, swipe is disabled and an overlay with a bar covers the
     * content. When the list is empty, the overlay is reset and the swipe spinner is used instead.
     */
    override fun showProgress() {
        if (hasListItems()) {
            swipeRefreshLayout.isEnabled = false
            progressOverlay.show()
            progressBar.show()
        } else {
            hideProgress()
            swipeRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Re-enables swipe refresh, which showProgress disables while the overlay is shown.
     */
    override fun hideProgress() {
        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.isRefreshing = false
        progressOverlay.gone()
        progressBar.hide()
    }

    override fun hideContent() {
        snackBarBuilder.dismissSnackBar()
    }

    override fun showNetworkError(networkError: NetworkError) {
        // The base class error is shown only when the list has items. The snackbar is shown in
        // both cases.
        if (hasListItems()) {
            super.showNetworkError(networkError)
        }
        showNetworkErrorSnackBar(networkError)
    }

    override fun showErrorMessage(errorStatus: Int) {
        super.showErrorMessage(errorStatus)
    }

    /**
     * Wraps the status in a NetworkErrorImpl so that full-screen errors follow the same rules as
     * network errors.
     */
    override fun showFullScreenError(errorStatus: Int) {
        showNetworkError(NetworkErrorImpl(errorStatus))
    }

    override fun showNoBookingError() {
        Toast.makeText(
            lifecycleActivity,
            stringProvider.getString(R.string.common_error_tap_to_retry),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Loading a booking starts the background video, which follows the view lifecycle registered
     * in onViewCreated.
     */
    override fun showBookingLoading() {
        backgroundView.binding.videoView.startVideo()
    }

    /**
     * onRefresh runs first. The cards are then ordered by PriorityBasedComparator into a new list,
     * leaving the caller's list unchanged.
     */
    override fun showHomeCards(models: List<BaseViewModel>) {
        onRefresh()
        models.sortedWith(PriorityBasedComparator()).let {
            displayModels(it)
        }
    }

    /**
     * Only stores a flag in shared preferences and changes nothing on screen.
     */
    override fun showRefreshing() {
        AndroidSharedPreferences(requireContext())
            .setFlightRefreshNeed(true)
    }

    override fun showWelcomeMessage(welcomeMessage: String?) {
        // A null or empty message is ignored, so the header and the stored message keep their
        // previous state.
        if (welcomeMessage?.isNotEmpty() == true) {
            this.welcomeMessage = welcomeMessage
            titleAndLogoContainer.show()
            logoImage.show()
            getHolidayText().setTextOrHide(welcomeMessage)
        }
    }

    override fun setBackgroundMode(mode: HighlightsBackgroundMode) {
        // Stored so onViewCreated can apply it again after the view is recreated.
        backgroundMode = mode
        backgroundView.showMode(mode)
    }

    /**
     * Card and search-tab taps both go through the review prompt check. Taps are ignored while a
     * "NativeReview" fragment is attached. If the prompt should show, the review is launched and
     * the tap is not forwarded. Otherwise the tap goes to the presenter.
     */
    private val cardListener =
        object : BaseCardViewHolder.HomeCardInteractionListener() {
            override fun onCardClick(model: HighlightsBaseUIModel) {
                if (childFragmentManager.findFragmentByTag("NativeReview") != null) return
                reviewDisposable = nativeReviewViewModel.shouldShowPrompt().subscribe {
                    if (it) {
                        launchNativeReview()
                    } else {
                        presenter.onCardClicked(model)
                    }
                }
            }

            override fun onCardViewClick(model: HighlightsBaseUIModel, view: View) {
                // Returns early when shareModel is null or empty, because a null compares as not
                // equal to false.
                if (model.shareModel?.isEmpty() != false) return
                getSharingUtils.shareContent(
                    buildShareUri(model, view),
                    null,
                    model.shareModel
                )
                // Marks the share so that the onResume after the share sheet closes runs the
                // review check.
                sharedCountdown = true
            }

            override fun onSearchAndBookTabClick(model: HighlightsBaseUIModel, searchAndBookTab: SearchAndBookTab) {
                if (childFragmentManager.findFragmentByTag("NativeReview") != null) return
                reviewDisposable = nativeReviewViewModel.shouldShowPrompt().subscribe {
                    if (it) {
                        launchNativeReview()
                    } else {
                        presenter.onSearchAndBookTabClicked(model, searchAndBookTab)
                    }
                }
            }

            // A countdown card is drawn into a new view at the width of the tapped view, using the
            // fragment's background drawable. Any other card is captured as it appears on screen.
            // The share URI authority is the app package name followed by ".provider".
            private fun buildShareUri(
                model: HighlightsBaseUIModel,
                viewToShare: View
            ) = when (model) {
                is CountDownCardUIModel -> {
                    val view = CountdownShareableViewCreator.createView(
                        context = requireContext(),
                        deviceWidth = viewToShare.width,
                        countdownCard = model
                    )
                    ViewCapture.Builder(view).apply { setBackgroundDrawable(backgroundView.backgroundDrawable) }
                }
                else -> ViewCapture.Builder(viewToShare)
            }.build().getShareUri(requireContext().packageName + ".provider")
        }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.spinner)
            // Pulling to refresh forces a reload, the same as the retry actions.
            setOnRefreshListener(presenter::forceReload)
        }
    }

    private fun setupRecyclerView() {
        val manager = StaggeredGridLayoutManager(getColumnCount(), StaggeredGridLayoutManager.VERTICAL)
        val margin = resources.getDimensionPixelOffset(R.dimen.dimen_28)
        val gapBetweenColumns = resources.getDimensionPixelOffset(R.dimen.dimen_16)
        // The double-bang requires the base class to have created the adapter by now. The
        // decoration gets the margins, the tablet size flags and whether the screen is in
        // portrait. The header updater is bound to the list so that scrolling drives the blur
        // callbacks.
        recyclerView?.configure(
            newAdapter = { this.adapter!! },
            newLayoutManager = manager,
            otherOptions = { list, _ ->
                list.addItemDecoration(
                    HighlightsItemDecoration(
                        margin,
                        gapBetweenColumns,
                        layoutUtils.isSmallTablet(list.context),
                        layoutUtils.isTablet(list.context),
                        !layoutUtils.isLandscape(list.context)
                    )
                )
                headerUpdater.bindRecyclerView(list)
            }
        )
    }

    /**
     * The column count comes from an integer resource, so it can differ by resource configuration.
     */
    private fun getColumnCount(): Int {
        return maxColumns
    }

    /**
     * Builds the presenter, its interactor and its mapper from module providers. Each
     * AppSchedulerProvider argument is a new instance.
     */
    public override fun createPresenter(): HighlightsPresenter {
        return HighlightsPresenter(
            highlightsInteractor = HighlightsInteractor(
                highlightsRepository = HighlightsModule.provideRepository(),
                bookingDetailsRepository = AccountDetailsModule.createBookingDetailsRepository(),
                bookingProvider = BookingProviderModule.provideBookingProvider(),
                countryProvider = CountryModule.getCountryProvider(),
                schedulerProvider = AppSchedulerProvider(),
                dateUtils = DateUtilsHolder.getDefault(),
                searchHomecardsRuleSet = HighlightsModule.provideSearchHomecardsRuleSet(),
                guideOnlineUpdateObservable = GuideOnlineModule.provideUpdateObservable()
            ),
            appSchedulerProvider = AppSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            bookingProvider = BookingProviderModule.provideBookingProvider(),
            highlightsAnalytics = HighlightsModule.provideAnalytics(),
            guideOnlineUpdateObserver = GuideOnlineModule.provideUpdateObserver(),
            accountEventsObserver = GroupCustomerAccountEventsModule.provideObserver(),
            highlightsMapper = HighlightsMapper(
                routeValidator = RouteModule.provideRouteValidator(),
                featureSwitches = FeatureSwitchModule.provideFeatureSwitches(),
                stringProvider = ResourcesModule.provideStringProvider(),
                mapperUtils = DataUtilsModule.provideMapperUtils(),
                dateHelper = DateUtilsHolder.getDefault(),
                formTextLengthBinder = FormTextModule.createBinder(),
                bookingUtils = DataUtilsModule.provideBookingUtils()
            ),
            analyticsDimensions = AnalyticsDimensionsModule.createBookingDimensions()
        )
    }

    private fun launchNativeReview() {
        nativeReviewViewModel.launchReview()
    }

    private fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    private fun getHolidayText(): TextView = binding.swipe.holidayText

    private companion object {
        /**
         * Bundle key under which sharedCountdown is saved and restored.
         */
        private const val KEY_SHARED_COUNTDOWN = "SHARED_COUNTDOWN"
    }
}
