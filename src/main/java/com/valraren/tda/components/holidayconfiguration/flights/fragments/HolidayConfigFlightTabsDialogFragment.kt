/*
 * A full-screen dialog where the user picks flight options grouped under date tabs, backed by
 * HolidayConfigFlightTabsViewModel. The extras passed to newInstance supply the starting total
 * price and price type that build the view model. onViewCreated sets up the toolbar, observes UI
 * state, footer price and the tab list, then loads options and restores saved state inside the
 * load callback. Each tabs emission resizes a TabLayout to match the list and refreshes its custom
 * views, and a ViewPager shows the adapter's pages. Behaviors are added once in setupDialogContent
 * and later looked up by exact class.
 */
package com.valraren.tda.components.holidayconfiguration.flights.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.adapters.DateSelectorTabHelper
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.flights.HolidayConfigFlightModule
import com.valraren.tda.components.holidayconfiguration.flights.adapters.HolidayConfigFlightTabsAdapter
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightTabUiModel
import com.valraren.tda.components.holidayconfiguration.flights.viewmodels.HolidayConfigFlightTabsViewModel
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.databinding.HolidayConfigFlightTabsDialogFragmentBinding

class HolidayConfigFlightTabsDialogFragment : BaseMVVMDialogFragment() {
    private val binding by viewBinding(HolidayConfigFlightTabsDialogFragmentBinding::bind)

    /**
     * Built on first access, which happens in setupViewPager. It captures the tab containers, the
     * selection and the currency at that moment. Later selection changes reach it only through
     * setSelectedItem.
     */
    private val adapter: HolidayConfigFlightTabsAdapter by lazy {
        HolidayConfigFlightTabsAdapter(
            this,
            viewModel.tabContainers,
            viewModel.selectedItemPublic.value,
            viewModel.currency.symbol,
            viewModel.currency.position.name
        )
    }

    /**
     * Scoped to this fragment. The factory reads the extras, so the first access throws
     * IllegalArgumentException when the arguments lack extras, the price or the price type.
     */
    val viewModel: HolidayConfigFlightTabsViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigFlightModule.createTabsViewModelFactory(
                currentTotalPrice = getInitialTotalPrice(),
                currentPriceType = getPriceType()
            )
        )[HolidayConfigFlightTabsViewModel::class.java]
    }

    override fun applyDialogWindowDefaults() {
        // Stretches the dialog window to the full screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupDialogContent() {
        // Every later lookup of the toolbar, footer, loading and empty-state behaviors depends on
        // these four being registered here. A lookup that finds nothing returns null, and the safe
        // calls then skip the work silently.
        with(behaviorManager) {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
        }
    }

    override fun onFragmentVisible() {
        viewModel.trackOptionsViewed()
    }

    /**
     * Marks the model unselected and rebuilds its tab view. It then shows the divider on the tab
     * to its right, which selectTabView hides. It returns that neighbouring tab, or null when the
     * tab is the last one.
     */
    private fun unselectTabView(
        tabData: HolidayConfigFlightTabUiModel,
        tab: TabLayout.Tab
    ): TabLayout.Tab? {
        val dateSelector = binding.dateSelector
        // This changes the model object held in viewModel.tabs, so the selected flag there stays
        // in step with the UI.
        tabData.selected = false
        tab.customView = DateSelectorTabHelper.createTabView(
            requireContext(),
            dateSelector.tabLayout,
            tabData
        )
        return with(dateSelector.tabLayout.getTabAt(tab.position + 1)) {
            this?.customView?.findViewById<View>(R.id.divider)?.let {
                it.show()
            }
            this
        }
    }

    /**
     * Throws IllegalArgumentException when the extras are missing or have no currentPriceType.
     */
    private fun getPriceType(): PriceType = getExtras()?.currentPriceType
        ?.let { PriceType.fromString(it) }
        ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")

    /**
     * Throws IllegalArgumentException when the extras or their initialTotalPrice are null.
     */
    private fun getInitialTotalPrice(): Float = getExtras()?.initialTotalPrice
        ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")

    private fun dismissEmptyState() {
        // Compares exact classes, so a subclass instance of EmptyStateBehavior would not match.
        val emptyStateBehavior = behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.hideEmptyState()
    }

    /**
     * Returns null when no arguments were set or the key is absent.
     */
    fun getExtras(): HolidayConfigurationExtras? =
        arguments?.getParcelable(HOLIDAY_CONFIGURATION_EXTRAS)

    /**
     * Gives a freshly added tab its custom view, applies the model's active flag and applies its
     * selected flag.
     */
    private fun setupTab(tab: TabLayout.Tab, tabData: HolidayConfigFlightTabUiModel, index: Int) {
        val dateSelector = binding.dateSelector
        tab.customView = DateSelectorTabHelper.createTabView(
            requireContext(),
            dateSelector.tabLayout,
            tabData
        )
        // For an inactive tab, the tab strip (the TabLayout's first child) is disabled and the tab
        // view at this index is made unclickable.
        if (!tabData.active) {
            (dateSelector.tabLayout.getChildAt(0) as LinearLayout).isEnabled = false
            (dateSelector.tabLayout.getChildAt(0) as LinearLayout)
                .getChildAt(index).isClickable = false
        }
        // Selecting here happens while the listener has been cleared on a full rebuild, so it
        // moves the indicator without running onTabSelected.
        if (tabData.selected) {
            tab.select()
        }
    }

    private fun observeFooterPrice() {
        // Each new price text re-renders the footer. Its button submits the current selection.
        viewModel.priceText.observe(viewLifecycleOwner) { priceText ->
            val footerBehaviour =
                behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour
            footerBehaviour?.render(
                footerPriceViewConfig = HolidayFooterConfig(
                    bottomContent = priceText,
                    ctaText = "SAVE AND CONTINUE",
                    bookCtaListener = { viewModel.submitSelection() }
                )
            )
        }
    }

    private fun observeTransientState() {
        // Sends each UI state to the matching handler; the dismiss state closes the dialog.
        viewModel.getUiState().observe(viewLifecycleOwner) { uiState ->
            TransientUIState.onTransientState(
                transientUIState = uiState,
                onError = ::onDisplayError,
                onLoading = ::onLoading,
                onDisplayData = ::onDisplayData,
                onDismiss = ::dismiss
            )
        }
        // Called after the observer is registered, so states emitted by the subscription are not
        // missed.
        viewModel.subscribeToSelection()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.holiday_config_flight_tabs_dialog_fragment,
            container,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onViewCreated and passed to restoreState. The selection is
        // stored even when it is null.
        outState.putParcelable(
            SELECTED_ITEM,
            viewModel.selectedItemPublic.value as Parcelable?
        )
        outState.putInt(VISIBLE_TAB_ID, viewModel.visibleTabPosition)
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, viewModel.isPostErrorShown())
        outState.putBoolean(LOADING_STATE, viewModel.isLoading())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeTransientState()
        observeFooterPrice()
        observeTabs()
        // Restoring happens in the load callback, so the saved selection is applied to freshly
        // loaded options. On a first launch the bundle is null: selection, position and price are
        // null, and both flags are false.
        viewModel.loadOptions {
            val selected =
                savedInstanceState?.getParcelable<BaseHolidayConfigurationSectionCardUiModel>(
                    SELECTED_ITEM
                )
            val position =
                savedInstanceState?.getInt(VISIBLE_TAB_ID)
            val initialPrice =
                savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE)
            val postErrorShown =
                savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false
            val loading =
                savedInstanceState?.getBoolean(LOADING_STATE) ?: false
            viewModel.restoreState(selected, position, initialPrice, postErrorShown, loading)
        }
    }

    private fun observeTabs() {
        val dateSelector = binding.dateSelector
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->

            // Decided before the tabs change; the selection listener is re-attached at the end
            val shouldResetTabListener =
                tabs.size == dateSelector.tabLayout.tabCount || dateSelector.tabLayout.tabCount == 0
            if (shouldResetTabListener) {
                dateSelector.tabLayout.clearOnTabSelectedListeners()
            }

            if (dateSelector.tabLayout.tabCount == 0) {
                // Adds one empty tab per model; the loop below sets their views.
                tabs.forEach { dateSelector.tabLayout.addTab(dateSelector.tabLayout.newTab()) }

            } else {
                if (tabs.hasMoreTabs()) {
                    // Example: 3 existing tabs and 5 models add two tabs, at positions 3 and 4.
                    for (i in dateSelector.tabLayout.tabCount until tabs.size) {
                        dateSelector.tabLayout.addTab(dateSelector.tabLayout.newTab())
                    }
                } else if (tabs.hasFewerTabs()) {
                    // Example: 5 existing tabs and 3 models give i = 5 then 4, which removes
                    // positions 4 and 3. Removing from the end keeps the lower indexes stable.
                    for (i in dateSelector.tabLayout.tabCount downTo tabs.size + 1) {
                        dateSelector.tabLayout.removeTabAt(i - 1)
                    }
                }
            }


            for (tabData in tabs) {
                // indexOf matches by equals and returns the first match.
                val index = tabs.indexOf(tabData)
                val tab = dateSelector.tabLayout.getTabAt(index)
                    ?: dateSelector.tabLayout.newTab()
                // Only tabs without a view are fully built. Existing tabs just get the new
                // subtitle, so other model changes are not redrawn here.
                if (tab.customView == null) {
                    setupTab(tab, tabData, index)
                } else {
                    (tab.customView as? ViewGroup)?.findViewById<TextView>(R.id.secondary_text)?.let {
                        Sydalio.setTextValue(it, tabData.subtitle)
                    }
                }
            }

            val selectedItemPosition =
                tabs.indexOfFirst { it.selected }
            setupViewPager(selectedItemPosition)
            if (shouldResetTabListener) {
                // Re-attached only after the rebuild, so the select() calls in setupTab do not
                // reach the listener.
                attachTabListener()
            }
        }

        // Attaches a listener before any emission; the first emission clears it and attaches it
        // again.
        attachTabListener()
    }

    /**
     * Runs on every tabs emission. It re-initialises the pager, jumps to the selected page without
     * animation and pushes selection changes into the adapter.
     */
    private fun setupViewPager(
        selectedItemPosition: Int
    ) {
        binding.viewPager.initViewPager(
            adapter
        ) {}

        binding.viewPager.setCurrentItem(selectedItemPosition, false)
        viewModel.selectedItemPublic.observe(viewLifecycleOwner) { selected ->
            adapter.setSelectedItem(selected)
        }
        binding.viewPager.show()
    }

    private fun List<HolidayConfigFlightTabUiModel>.hasFewerTabs(): Boolean {
        // Compares against the live tab count, so the result changes as tabs are added or removed.
        return size < binding.dateSelector.tabLayout.tabCount
    }

    private fun List<HolidayConfigFlightTabUiModel>.hasMoreTabs(): Boolean {
        return size > binding.dateSelector.tabLayout.tabCount
    }

    /**
     * Reverses what showErrorState did: it hides the empty state and the spinner, renders the
     * footer with its defaults and shows the content again.
     */
    private fun onDisplayData() {
        dismissEmptyState()
        onLoading(false)
        (behaviorManager.behaviors.firstOrNull {
            it::class == FooterPriceBehaviour::class
        } as? FooterPriceBehaviour)?.render()

        val bottomData = binding.bottomData
        bottomData.root.show()
        val dateSelectorLayout = binding.dateSelector.contentLayout
        dateSelectorLayout.show()
    }

    /**
     * A null state only turns off loading.
     */
    private fun onDisplayError(state: ErrorState?) {
        onLoading(false)
        state?.let {
            // The flag is kept in the view model so it survives recreation through
            // onSaveInstanceState.
            if (it is ErrorState.PostErrorState) {
                viewModel.setPostErrorShown(true)
            }
            // Retry resubmits the selection after a post error. Any other error reloads the
            // options without restoring saved state.
            showErrorState {
                if (it is ErrorState.PostErrorState) {
                    viewModel.submitSelection()
                } else {
                    viewModel.loadOptionsWithoutRestore()
                }
            }
        }
    }

    private fun onLoading(isLoading: Boolean) {
        val loadingBehavior = behaviorManager.behaviors.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior
        loadingBehavior?.showLoading(isLoading)
    }

    /**
     * Mirrors unselectTabView: it marks the model selected, rebuilds its view and hides the
     * divider on the tab to its right.
     */
    private fun selectTabView(
        tabData: HolidayConfigFlightTabUiModel,
        tab: TabLayout.Tab
    ): TabLayout.Tab? {
        val dateSelector = binding.dateSelector
        tabData.selected = true
        tab.customView = DateSelectorTabHelper.createTabView(
            requireContext(),
            dateSelector.tabLayout,
            tabData
        )

        return with(dateSelector.tabLayout.getTabAt(tab.position + 1)) {
            this?.customView?.findViewById<View>(R.id.divider)?.let {
                it.hide()
            }
            this
        }
    }

    /**
     * Keeps the tab views, the pager page and visibleTabPosition in line with the tapped tab. Both
     * callbacks read the model at the tab's position in viewModel.tabs.
     */
    private fun attachTabListener() {
        binding.dateSelector.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The old view is dropped before selectTabView builds one from the model with its
                // new selected flag.
                tab.customView = null
                viewModel.tabs.value?.get(tab.position)?.let {
                    selectTabView(it, tab)
                    binding.viewPager.setCurrentItem(tab.position, false)
                    // Saved in onSaveInstanceState, so the visible tab survives recreation.
                    viewModel.visibleTabPosition = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
                viewModel.tabs.value?.get(tab.position)?.let {
                    unselectTabView(it, tab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupToolbar() {
        val toolbarBehavior =
            behaviorManager.behaviors.firstOrNull {
                it::class == ToolbarBehavior::class
            } as? ToolbarBehavior

        // The title string is also passed as the third argument of setNavigation. The close icon
        // dismisses the dialog.
        toolbarBehavior?.run {
            setTitle(stringProvider.getString(R.string.holidays_flights_screen_title))
            setNavigation(
                R.drawable.ic_close_white,
                { dismiss() },
                stringProvider.getString(R.string.holidays_flights_screen_title)
            )
        }
    }

    /**
     * Hides the tab content, the bottom data and the spinner, then fills the empty-state behavior
     * with the generic error and a retry button that runs toRetry.
     */
    private fun showErrorState(toRetry: () -> Unit) {

        binding.dateSelector.contentLayout.gone()
        binding.bottomData.root.gone()
        onLoading(false)


        (behaviorManager.behaviors.firstOrNull {
            it::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = toRetry
        )
    }

    /**
     * Keys for the fragment arguments and for saved instance state.
     */
    companion object {
        private const val HOLIDAY_CONFIGURATION_EXTRAS = "holiday_configuration_extras"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
        private const val LOADING_STATE = "LOADING_STATE"
        private const val SELECTED_ITEM =
            "SELECTED_ITEM"
        private const val VISIBLE_TAB_ID = "VISIBLE_TAB_ID"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"

        /**
         * Accepts null extras without error; the failure appears only when viewModel is first
         * accessed.
         */
        fun newInstance(extras: HolidayConfigurationExtras?) =
            HolidayConfigFlightTabsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(HOLIDAY_CONFIGURATION_EXTRAS, extras)
                }
            }
    }
}
