/*
 * Shows the holiday configuration summary: a list of items, a footer with per-person and total
 * price and a booking button, a minimum-deposit banner, and loading and error states.
 * onViewCreated sets up the toolbar, deposit observer, list and state observers, then asks the
 * view model to start loading the summary. Each UI state is routed through TransientUIState to
 * onError, onLoading, onDisplayData or navigateBack. Behaviors added in initialize are later found
 * by exact class, so calls for a behavior that was never added do nothing. The list decoration is
 * shared by setupList and showMinimumDeposit, and both give it extra bottom space when a deposit
 * exists.
 */
package com.valraren.tda.components.holidayconfiguration.summary.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.MinimumDepositBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.SummaryFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.summary.HolidayConfigurationSummaryModule
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryAdapter
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryDecoration
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidaySummaryListener
import com.valraren.tda.components.holidayconfiguration.summary.navigation.DiscountCodeAdd
import com.valraren.tda.components.holidayconfiguration.summary.navigation.HolidayConfigurationSummaryNavigationHandler
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationSummaryViewModel
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper
import com.valraren.tda.databinding.HolidayConfigurationSummaryFragmentBinding

class HolidayConfigurationSummaryFragment :
    BaseMVVMFragment(R.layout.holiday_configuration_summary_fragment) {

    private val binding by viewBinding(HolidayConfigurationSummaryFragmentBinding::bind)

    /**
     * Kept across view recreation. observeMinimumDeposit runs before setupList on the first
     * onViewCreated, so at that point it may not be initialized yet.
     */
    internal lateinit var listDecoration: HolidayConfigSummaryDecoration
    /**
     * Built lazily, so the route factory and in-app browser builder are only requested on the
     * first booking tap.
     */
    private val navigationHandler by lazy {
        HolidayConfigurationSummaryNavigationHandler(
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            RichCallToActionDtoMapper,
        )
    }

    /**
     * Forwards adapter clicks to the view model. It is created with the fragment and passed once
     * to the lazily built adapter.
     */
    private val listener = object : HolidaySummaryListener() {
        override fun openUrl(url: String) {
            viewModel.openUrl(url)
        }

        override fun onActionClick(actionType: PricingDetailLinkUiModel.ActionType) {
            viewModel.onPricingActionClicked(actionType)
        }
    }

    override fun shouldShowNavigationBar(): Boolean {
        return false
    }

    /**
     * Every later lookup compares the exact class with it::class ==, so a subclass of one of these
     * behaviors would not be found.
     */
    override fun initialize() {
        behaviorManager.apply {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
            addMinimumDeposit()
        }
    }

    /**
     * Tracks a deposit view each time the fragment becomes visible, not once per view creation.
     */
    override fun onBecomeVisible() {
        viewModel.trackDepositViewed()
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                title = stringProvider.getString(R.string.holidays_summary_screen_title),
                resId = R.string.holiday_configuration_summary_toolbar_title
            )
            setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() },
                contentDescriptionString = stringProvider.getString(R.string.holiday_configuration_summary_toolbar_back)
            )
        }
    }

    private fun setupList() {
        // The decoration outlives the view, so it is only created once
        if (!::listDecoration.isInitialized) {
            listDecoration = HolidayConfigSummaryDecoration(requireContext())
            // Covers the first view creation: the deposit can already be known here, while
            // showMinimumDeposit skipped the offset because the decoration did not exist yet.
            if (viewModel.minimumDeposit
                    .value != null
            ) {
                listDecoration.setBottomOffset(resources.getDimensionPixelOffset(R.dimen.dimen_46))
            }
        }
        // The adapter is lazy and survives view recreation, while the layout manager getter builds
        // a new instance for each recreated list.
        binding.list.initRecyclerView(
            { layoutManager },
            { adapter },
            { _ ->
                addItemDecoration(listDecoration)
            },
        )
    }

    private fun observeEvents() {
        // onLoading gets a Boolean from TransientUIState, and onDismiss closes the screen through
        // navigateBack.
        viewModel.uiState.observe(viewLifecycleOwner) {
            TransientUIState.onTransientState(
                it,
                onError = ::onError,
                onLoading = ::onLoading,
                onDisplayData = ::onDisplayData,
                onDismiss = ::navigateBack,
            )
        }

        // Only DiscountCodeAdd is handled here. Any other navigation event is ignored by this
        // fragment.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            if (it == DiscountCodeAdd) {
                openDiscountCode()
            }
        }
    }

    private fun observeMinimumDeposit() {
        viewModel.minimumDeposit.apply {
            // A value that is already known is drawn right away without animation. Values
            // delivered through the observer animate the banner.
            value?.let { showMinimumDeposit(it, animate = false) }
            observe(viewLifecycleOwner) {
                showMinimumDeposit(it, animate = true)
            }
        }
    }

    /**
     * Tags the discount flow as started from the summary screen.
     */
    private fun openDiscountCode() {
        viewModel.onDiscountCallerSelected(HolidayConfigurationDiscountCaller.SUMMARY)
    }

    /**
     * Order matters: the deposit observer runs before setupList, and all observers are attached
     * before observeSummary starts producing states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeMinimumDeposit()
        setupList()
        observeEvents()
        viewModel.observeSummary()
    }

    /**
     * onLoading(false) also hides the footer containers, so bindFooter must run after it to show
     * the footer again.
     */
    private fun onDisplayData() {
        hideEmptyState()
        onLoading(false)
        submitItems()
        bindFooter()
    }

    private fun bindFooter() {
        // If bottomContent is null, the footer is not rendered and stays hidden from onLoading.
        viewModel.bottomContent?.apply {
            // UTM parameters are applied before the footer captures richCallToAction for the
            // button.
            richCallToAction?.let { viewModel.applyUtmToCallToAction(it, showDeposit) }
            (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)?.render(
                footerPriceViewConfig = SummaryFooterConfig(
                    topContent = pricePerPersonFormatted,
                    bottomContent = totalPriceFormatted,
                    ctaText = stringProvider.getTranslation(richCallToAction?.layout?.title.orEmpty()),
                    bookCtaListener = {
                        richCallToAction?.let {
                            // Runs only when a call to action exists. Otherwise the button tap
                            // does nothing. Tracking happens after navigation is handed off.
                            navigationHandler.handleRichCallToAction(it)
                            viewModel.trackSummaryViewed()
                        }
                    },
                )
            )
        }
    }

    /**
     * Hides the footer containers whether loading is true or false. onDisplayData depends on
     * bindFooter to restore them.
     */
    private fun onLoading(loading: Boolean) {
        hideEmptyState()
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)?.setLoading(loading)
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)?.hideContainers()
    }

    private fun hideEmptyState() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
    }

    private fun onError(errorState: ErrorState) {
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)?.hideContainers()
        // Stops the spinner before the error state is shown so the two do not overlap.
        onLoading(false)
        showErrorWithRetry {
            // Retry just starts loading the summary again, and the result comes back through the
            // same uiState observer.
            viewModel.observeSummary()
        }
    }

    private fun showErrorWithRetry(toRetry: () -> Unit) {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.apply {
            setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = { toRetry() }
            )
        }
    }

    /**
     * The banner is anchored to the view with id footer.
     */
    private fun showMinimumDeposit(
        minimumDepositUIModel: MinimumDepositUIModel,
        animate: Boolean
    ) {
        (behaviorManager.behaviors.firstOrNull { it::class == MinimumDepositBehavior::class } as? MinimumDepositBehavior)?.bindAnchored(
            model = minimumDepositUIModel,
            reference = R.id.footer,
            animate = animate
        )
        // When the decoration already exists, its offset is raised to the fixed dimension.
        // invalidateItemDecorations makes the list re-measure the spacing right away.
        if (::listDecoration.isInitialized) {
            listDecoration.setBottomOffset(resources.getDimensionPixelOffset(R.dimen.dimen_46))
            binding.list.invalidateItemDecorations()
        }
    }

    private fun submitItems() {
        // Submits the view model's current items. The adapter instance is the same across view
        // recreations.
        adapter.submitList(viewModel.items)
    }

    private val adapter: HolidayConfigSummaryAdapter by lazy {
        HolidayConfigSummaryAdapter(requireContext(), listener)
    }

    /**
     * A new layout manager on each access, so each recreated RecyclerView gets its own instance.
     */
    private val layoutManager: LinearLayoutManager get() = run {
        LinearLayoutManager(requireActivity())
    }

    /**
     * Obtained through ViewModelProvider with this fragment as owner, so the same view model
     * instance outlives view recreation.
     */
    private val viewModel: HolidayConfigurationSummaryViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationSummaryModule.createSummaryViewModelFactory()
        )[HolidayConfigurationSummaryViewModel::class.java]
    }

    companion object {
        /**
         * Takes no arguments, so the screen gets all its data from the view model.
         */
        fun newInstance() = HolidayConfigurationSummaryFragment()
    }
}
