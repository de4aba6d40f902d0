/*
 * Shows a flight's tabbed pages in a ViewPager2 linked to a TabLayout in the toolbar, all driven
 * by FlightTabsViewModel. The arguments written by newInstance are read lazily and passed to the
 * FlightModule factory that builds the view model. onViewCreated sets up the toolbar and then
 * observes the view model. Each tabs emission fills the pager adapter, selects a page, attaches a
 * TabLayoutMediator and tags the tabs. Each uiState emission is routed to the loading or
 * empty-state behavior that initialize registered. The cleanup lambdas given to the viewBinding
 * delegates undo the mediator, adapter and page callback wiring.
 */
package com.valraren.tda.components.flight.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTabTextContentDescription
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.ui.containers.CustomTabLayout
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.flight.FlightModule
import com.valraren.tda.components.flight.adapter.FlightTabModel
import com.valraren.tda.components.flight.adapter.FlightTabsPagerAdapter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightDetailsTabsFragmentBinding
import com.valraren.tda.databinding.ToolbarWithTabLayoutBinding
import com.valraren.tda.utils.IdlingViewPager2PageChangeCallback

internal class FlightTabsFragment :
    BaseMVVMFragment(R.layout.flight_details_tabs_fragment) {

    /**
     * The mediator is detached before the adapter is nulled so that its tab-syncing listeners are
     * gone first. The page callback is a single shared object registered in showTabs, so it must
     * be unregistered here or it stays attached to this pager.
     */
    private val binding by viewBinding(
        FlightDetailsTabsFragmentBinding::bind,
        { viewBinding ->
            // cleanup
            tabMediator?.detach()
            tabMediator = null
            viewBinding.flightViewPager.apply {
                adapter = null
                unregisterOnPageChangeCallback(
                    IdlingViewPager2PageChangeCallback
                )
            }
        }
    )
    /**
     * This cleanup mirrors the main binding's cleanup for the toolbar's CustomTabLayout.
     */
    private val toolbarBinding by viewBinding(
        ToolbarWithTabLayoutBinding::bind,
        { viewBinding -> viewBinding.tabLayout.clearAdapter() }
    )

    /**
     * This field is kept only so the binding cleanup can detach the mediator. It is null from that
     * cleanup until setupTabs runs again.
     */
    private var tabMediator: TabLayoutMediator? = null

    private val pagerAdapter by lazy {
        FlightTabsPagerAdapter(fragment = this)
    }

    /**
     * Missing keys give null for the strings and false for showTabs. requireArguments throws if
     * the fragment was created without a Bundle, as newInstance always supplies one.
     */
    private val tripId: String? by lazy { requireArguments().getString(ARGS_ID) }
    private val showTabs: Boolean by lazy { requireArguments().getBoolean(ARGS_SHOW_TABS) }
    private val bookingRef: String? by lazy { requireArguments().getString(ARGS_BOOKING_REFERENCE) }

    /**
     * The view model is built on first use, so it is scoped to this fragment and fed the lazily
     * read arguments.
     */
    private val viewModel: FlightTabsViewModel by lazy {
        ViewModelProvider(
            this,
            FlightModule.tabsViewModelFactory(tripId, bookingRef, showTabs, this)
        ).get(FlightTabsViewModel::class.java)
    }

    private val tabLayout: CustomTabLayout
        get() = toolbarBinding.tabLayout

    private val viewPager: ViewPager2
        get() = binding.flightViewPager

    companion object {
        fun newInstance(id: String?, bookingRef: String?, showTabs: Boolean): FlightTabsFragment {
            return FlightTabsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_ID, id)
                    putString(ARGS_BOOKING_REFERENCE, bookingRef)
                    putBoolean(ARGS_SHOW_TABS, showTabs)
                }
            }
        }
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        with(config) {
            tabLayout.buildContentDescription(R.string.flight_tabs_tabs_layout)
            viewPager.buildContentDescription(R.string.flight_tabs_view_pager)
            binding.progressBar
                .buildContentDescription(R.string.flight_tabs_progress_bar)
        }
    }

    /**
     * setupToolbar, setLoading and showErrorScreen find these behaviors by exact class. Without
     * them, those methods silently do nothing.
     */
    override fun initialize(): Unit = behaviorManager.run {
        addToolbar()
        addLoading()
        addEmptyState()
    }

    override fun onBecomeVisible() {
        viewModel.trackScreen()
    }

    private fun setupTabs() {
        // Tab labels come from the adapter, so tabs must already have been added to it before the
        // mediator attaches.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.also { it.attach() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        val behavior = behaviorManager
            .behaviors
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior

        behavior?.run {
            setTitleAndDescription(
                title = stringProvider.getString(R.string.flight_screen_title),
                resId = R.string.flight_tabs_screen_title
            )
            setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() },
                contentDescriptionString = stringProvider.getString(R.string.flight_tabs_screen_back)
            )
        }
    }

    /**
     * Steps run in this order: select the page without animation, attach the mediator, which
     * creates the tabs, then tag the tabs. Tagging before setupTabs would find no tabs.
     */
    private fun showTabs(tabs: List<FlightTabModel>, selectedIndex: Int) {
        pagerAdapter.addTabs(tabs)
        with(viewPager) {
            initViewPager(pagerAdapter) {
                setCurrentItem(selectedIndex, false)
                setupTabs()
                assignTabAutomationIds()
            }
            registerOnPageChangeCallback(
                IdlingViewPager2PageChangeCallback
            )
        }
        // Inside this method, showTabs refers to the Boolean argument property, not to the method
        // itself.
        tabLayout.toggleVisibility(showTabs)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The title is looked up in the tabs list captured by this call. A null tab sends
                // nulls for both values.
                viewModel.selectTab(tab?.position, tab?.let { tabs[it.position].title })
            }
        })
    }

    private fun observeViewModel() = with(viewModel) {
        // A non-null selectedTabIndex from the view model wins over the emitted index. For
        // example, if 0 is emitted while selectedTabIndex is 2, page 2 is shown.
        tabs.observe(viewLifecycleOwner) { (tabs, selectedIndex) ->
            showTabs(tabs, viewModel.selectedTabIndex ?: selectedIndex)
        }

        // Both handlers are passed, and onTransientState chooses which one applies to the state.
        uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, ::showErrorScreen, ::setLoading)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        behaviorManager
            .behaviors
            .firstOrNull { it::class == LoadingBehavior::class }
            ?.let { it as? LoadingBehavior }
            ?.setLoading(isLoading)
        // A load that starts hides any error screen, so a retry shows the spinner instead of a
        // stale error. A load that ends leaves the empty state as it is.
        if (isLoading)
            behaviorManager
                .behaviors
                .firstOrNull { it::class == EmptyStateBehavior::class }
                ?.let { it as? EmptyStateBehavior }
                ?.hideEmptyState()
    }

    private fun assignTabAutomationIds() {
        // Each tab gets the tag followed by its index, so three tabs become tag_0, tag_1 and
        // tag_2.
        repeat(tabLayout.tabCount) { position ->
            val indexedTag = stringProvider.getString(R.string.flight_tabs_item_tab)
            tabLayout.getTabAt(position)?.setTabTextContentDescription("${indexedTag}_$position")
        }
    }

    /**
     * A FullScreenErrorWithNavBack uses its own errorMessage as the button label, or the retry
     * label if that is null, and its button navigates back. Any other error shows the retry label
     * and reloads flight directions.
     */
    private fun showErrorScreen(error: ErrorState) {
        behaviorManager
            .behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let { it as? EmptyStateBehavior }
            ?.showEmptyState(
                imageRes = R.drawable.ic_something_went_wrong,
                titleRes = R.string.core_error_unknown_title,
                subtitleRes = R.string.core_error_unknown_body,
                actionRes = (error as? ErrorState.FullScreenErrorWithNavBack)
                    ?.errorMessage ?: R.string.core_error_retry,
                action = {
                    when (error) {
                        is ErrorState.FullScreenErrorWithNavBack -> navigateBack()
                        else -> viewModel.loadFlightDirections()
                    }
                }
            )
    }
}

/**
 * These keys are shared by newInstance and the lazy argument readers, so a renamed key must change
 * in both places.
 */
private const val ARGS_ID = "id"
private const val ARGS_SHOW_TABS = "showTabs"
private const val ARGS_BOOKING_REFERENCE = "bookingRef"
