/*
 * Shows one excursion's details as a list driven by a view model, with a collapsible toolbar, an
 * image carousel header, an empty-state error screen and a footer button that opens availability.
 * The view model is built lazily from the id and extras that newInstance puts in the arguments.
 * onViewCreated sets the button text, prepares the list, starts shortlist observation and then
 * subscribes to the view model's LiveData streams, whose emissions redraw the toolbar, list,
 * header and footer. Behaviours are added in initialize and are later found by exact class, so a
 * missing behaviour makes those calls do nothing.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.ExcursionDetailsModule
import com.valraren.tda.components.excursions.adapters.ExcursionDetailsAdapter
import com.valraren.tda.components.excursions.adapters.ExcursionDetailsItemDecoration
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsViewModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.ExcursionDetailsFragmentBinding

class ExcursionDetailsFragment : BaseMVVMFragment(R.layout.excursion_details_fragment) {

    // The adapter is detached from the list when the binding is released
    private val binding by viewBinding(ExcursionDetailsFragmentBinding::bind, {
        recyclerView.adapter = null
    })

    /**
     * Lazy, so it is built on first use while the fragment is attached, since requireContext would
     * throw otherwise; by then the listener declared below is already initialised.
     */
    private val adapter by lazy {
        ExcursionDetailsAdapter(requireContext(), excursionDetailsListener)
    }

    /**
     * Read from the arguments on every access; a missing or null id becomes an empty string.
     */
    private val itemId: String
        get() = arguments?.getString(ARG_ITEM_ID).orEmpty()

    private val extras: ExcursionsFragmentExtras?
        get() = arguments?.getParcelable(ARG_EXTRAS)

    /**
     * The factory gets itemId and extras only on first access; ViewModelProvider scopes the
     * instance to this fragment, so later accesses return the same object.
     */
    private val viewModel: ExcursionDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            ExcursionDetailsModule.provideViewModelFactory(itemId, extras)
        )[ExcursionDetailsViewModel::class.java]
    }

    private val recyclerView: TuiRecyclerView get() = binding.excursionDetailsItems
    private val footer: ConstraintLayout get() = binding.footer
    private val primaryButton: MaterialButton get() = binding.ctaButton.primaryButton

    private val progressBar: ContentLoadingProgressBar get() = binding.progressBar

    /**
     * Set after the first secondary action is tracked, and saved and restored through the instance
     * state, so recreation does not track it again.
     */
    private var videoPlayed = false

    private val excursionDetailsListener = object :
        ExcursionListener() {
        override fun onShareClick(expanded: Boolean) = viewModel.shareExcursion(expanded)

        override fun onShortlistClick(shortlistId: Long) {
            viewModel.toggleShortlist(shortlistId)
        }

        override fun onUrlClicked(url: String) {
            viewModel.openLink(url, "")
        }

        override fun onPrimaryAction() {
            viewModel.trackPrimaryAction()
        }

        override fun onSecondaryAction() {
            // Only the first secondary action is tracked; later ones are ignored while the flag
            // stays true.
            if (!videoPlayed) {
                viewModel.trackSecondaryAction()
                videoPlayed = true
            }
        }
    }

    private val marketResolver: MarketResolver by lazy {
        UtilsModule.createMarketResolver()
    }

    override fun getScreenName(): String = "Excursion Details"

    override fun shouldShowNavigationBar(): Boolean = false

    @ColorRes
    override fun getStatusBarColorRes() = R.color.status_bar_scrim_translucent_light

    private fun setupRecyclerView() {
        // The trailing block runs as list setup after the layout manager and adapter factories are
        // applied.
        recyclerView.initRecyclerView({ LinearLayoutManager(context) }, { adapter }) { _ ->
            recyclerView.addItemDecoration(ExcursionDetailsItemDecoration(requireContext()))
            // On tablets the item animator is removed, so list updates there show without
            // animation.
            if (libraryWrapper.isTablet(requireContext())) {
                itemAnimator = null
            }
        }
    }

    /**
     * Finds the collapsible toolbar by exact class, so a subclass would not match and nothing is
     * applied. A collapsible toolbar gets the brand background and collapsing menu; otherwise it
     * is hidden, but its controls, title and navigation are still set.
     */
    private fun applyToolbar(toolbarUiModel: ToolbarUiModel, isCollapsible: Boolean) {
        (behaviorManager.behaviors.firstOrNull { it::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)?.run {
            if (isCollapsible) {
                applyBrandBackground(requireContext())
                enableCollapsingMenu(true)
            } else {
                hide()
            }
            // The toolbar checkbox toggles the shortlist without an id, unlike the list listener,
            // which passes one.
            setCheckBoxVisibility(toolbarUiModel.shortlistable) { viewModel.toggleShortlist() }
            setImageVisibility(toolbarUiModel.shareable) { viewModel.shareExcursion(false) }
            setTitle(toolbarUiModel.title)
            // A cross icon when opened from holiday details, otherwise a back arrow; null extras
            // count as not from holiday details.
            setNavigation(
                if (extras?.fromHolidayDetails ?: false) R.drawable.ic_cross_24dp
                else R.drawable.ic_arrow_back,
                View.OnClickListener {
                    navigateBack()
                }
            )
            showAppBar()
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are attached again on the next onViewCreated.
     */
    private fun observeViewModel() {
        // Each emission redraws everything: toolbar as collapsible, list contents, header carousel
        // and footer button.
        viewModel.uiModel.observe(viewLifecycleOwner) {
            applyToolbar(it.toolbar, true)
            showContent(it.content)
            updateHeader(it.header)
            updatePrimaryButton(
                it.showPrimaryButton,
                it.checkAvailabilityDeepLink
            )
        }

        viewModel.getTransientStates().observe(viewLifecycleOwner) {
            // Dispatches each transient state either to onError or to setLoading.
            TransientUIState.onTransientState(it, ::onError, ::setLoading)
        }

        viewModel.getShortlistEvents().observe(viewLifecycleOwner) {
            // The snackbar's action closes the screen through the view model.
            snackBarBuilder.buildSnackBar(
                SnackBarConfig.createForMarket(
                    requireActivity(),
                    messageText = stringProvider.getString(R.string.excursion_shortlist_banner),
                    listener = {
                        viewModel.closeScreen()
                    },
                    actionText = stringProvider.getString(R.string.excursion_shortlist_banner_cta),
                    marketResolver = marketResolver
                )
            )
            snackBarBuilder.showSnackBar()
        }

        // An id of -1 means not shortlisted; any other value, for example 42, checks the toolbar
        // checkbox.
        viewModel.getShortlistIdLiveData().observe(viewLifecycleOwner) {
            (behaviorManager.behaviors.firstOrNull { behavior -> behavior::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)?.setChecked(
                isChecked = it != -1L
            )
        }
    }

    private fun onError(errorState: ErrorState) {
        // Only a full-screen network error with retry changes the UI; every other error state is
        // ignored here.
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                showFullScreenError()
            }
            else -> Unit
        }
    }

    private fun setLoading(isLoading: Boolean) {
        progressBar.showOrHide(isLoading)
    }

    private fun showFullScreenError() {
        // Title falls back to an empty string when there are no extras; non-collapsible means the
        // toolbar is hidden.
        applyToolbar(
            toolbarUiModel = ToolbarUiModel(
                title = extras?.hotelName ?: ""
            ),
            isCollapsible = false
        )
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.run {
            // Retry first hides the empty state and then asks the view model to load the details
            // again.
            setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_body,
                actionText = R.string.core_error_retry,
                actionTextClickAction = {
                    triggerEmptyStateAction()
                    viewModel.loadDetails()
                }
            )
        }
    }

    private fun updatePrimaryButton(
        showPrimaryButton: Boolean,
        checkAvailabilityDeepLink: String?
    ) {
        footer.showOrHide(showPrimaryButton)
        // Replaced on every emission, so the click always uses the latest deep link; null becomes
        // an empty string.
        primaryButton.setThrottledClickListener {
            viewModel.openAvailability(checkAvailabilityDeepLink.orEmpty())
        }
        // Once laid out, the list gets bottom padding equal to the footer height
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so each call pads once; a
                // new listener is added for every emission.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                recyclerView.setPadding(
                    recyclerView.paddingStart,
                    recyclerView.paddingTop,
                    recyclerView.paddingEnd,
                    footer.measuredHeight.orZero()
                )
            }
        })
    }

    /**
     * Passes the header images to the carousel behaviour, if one is registered.
     */
    private fun updateHeader(header: HeaderUiModel) {
        (behaviorManager.behaviors.firstOrNull { it::class == CarouselBehaviour::class } as? CarouselBehaviour)?.showCarousel(
            images = header.images,
            fragment = this
        )
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // Content descriptions are built only once the app configuration is available.
        primaryButton.buildContentDescription(R.string.excursion_details_confirmation_button)
        footer.buildContentDescription(R.string.excursion_details_cta_container)
    }

    /**
     * Registers the three behaviours that applyToolbar, updateHeader, showFullScreenError and
     * triggerEmptyStateAction look up by class.
     */
    override fun initialize() {
        behaviorManager.addCollapsibleToolbar()
        behaviorManager.addCarousel()
        behaviorManager.addEmptyState()
    }

    override fun onBecomeVisible() {
        // Product-detail tracking runs each time the fragment becomes visible, not only once.
        viewModel.trackProductDetail()
    }


    private fun showContent(excursionDetails: List<BaseViewModel>) {
        // Hands the full item list to the adapter, replacing what it showed before.
        adapter.submitList(excursionDetails)
    }

    override fun onPause() {
        // Video in the list is paused before the superclass handles the pause.
        adapter.pauseVideo()
        super.onPause()
    }

    private fun setCheckAvailabilityText() {
        Sydalio.setTextValue(
            primaryButton,
            stringProvider.getString(R.string.excursions_check_avail)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the flag so the secondary action is not tracked again after recreation.
        outState.putBoolean(KEY_VIDEO_PLAYED, videoPlayed)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation the bundle is null and the flag stays false.
        savedInstanceState?.run {
            videoPlayed = getBoolean(KEY_VIDEO_PLAYED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button text is set before observers attach, and shortlist observation starts before
        // the shortlist id stream is observed.
        setCheckAvailabilityText()
        setupRecyclerView()
        viewModel.observeShortlist()
        observeViewModel()
    }

    private fun triggerEmptyStateAction() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
    }

    companion object {

        /**
         * Argument keys shared between newInstance and the itemId and extras getters.
         */
        private const val ARG_ITEM_ID = "id"
        private const val ARG_EXTRAS = "fragment_extras"
        private const val KEY_VIDEO_PLAYED = "was_video_played"

        /**
         * A null itemId is stored as is and read back as an empty string; null extras make the
         * toolbar use the back arrow and an empty error title.
         */
        fun newInstance(
            itemId: String?,
            extras: ExcursionsFragmentExtras?
        ): ExcursionDetailsFragment {
            val fragment = ExcursionDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ITEM_ID, itemId)
                putParcelable(ARG_EXTRAS, extras)
            }
            return fragment
        }
    }
}
