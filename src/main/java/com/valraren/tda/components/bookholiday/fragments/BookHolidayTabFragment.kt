/*
 * Hosts a ViewPager2 of holiday booking tabs under a TabLayout header, driven by a view model that
 * loads the tabs, resolves the starting tab and tracks views and selections. Arguments from
 * newInstance supply a deep link, used to load tabs, and a search id and promo code, which go to
 * the adapter. Pager setup and tab loading wait for onExitAnimationEnd, and the adapter takes the
 * tab list only while it has none. A separate UI state stream toggles the loading behavior or an
 * error empty state whose retry reloads the tabs.
 */
package com.valraren.tda.components.bookholiday.fragments

import android.os.Bundle
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BookHolidayEmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.attachAdapterAndLayout
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.CustomTabLayout
import com.valraren.tda.components.bookholiday.BookHolidayModule
import com.valraren.tda.components.bookholiday.adapter.BookHolidayTabAdapter
import com.valraren.tda.components.bookholiday.viewmodels.BookHolidayTabViewModel
import com.valraren.tda.components.excursions.models.BookHolidayModelTabType
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.navigation.navigation.TabsFragment
import com.valraren.tda.databinding.BookHolidayTabFragmentBinding
import com.valraren.tda.utils.IdlingViewPager2PageChangeCallback
import common.fragments.extensions.clearFragments

@Suppress("TooManyFunctions")
class BookHolidayTabFragment :
    BaseMVVMFragment(R.layout.book_holiday_tab_fragment),
    TabsFragment {

    companion object {

        private const val TAB_DEEP_LINK = "tab_deep_link"

        private const val PRO_CODE = "promo"

        private const val PRO_CODE_ID = "search_id"

        /**
         * Stores every argument even when it is a default, so searchId is always present in the
         * bundle and nullable strings are stored as null.
         */
        fun newInstance(tabDeepLink: String? = null, searchId: Int = -1, promoCode: String? = null): BookHolidayTabFragment {
            return BookHolidayTabFragment().apply {
                arguments = Bundle().apply {
                    putString(TAB_DEEP_LINK, tabDeepLink)
                    putString(PRO_CODE, promoCode)
                    putInt(PRO_CODE_ID, searchId)
                }
            }
        }
    }

    /**
     * Kept so the view teardown can detach it; it is set only when more than one tab exists.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // Detaches the tabs and the pager from each other when the view is destroyed
    private val bindingDelegate: FragmentViewBindingDelegate<BookHolidayTabFragmentBinding> = viewBinding(
        BindingFactory,
        {
            tabLayout.clearOnTabSelectedListeners()
            // Nulling it means a recreated view builds a fresh mediator instead of touching one
            // bound to the old pager.
            tabLayoutMediator?.detach()
            tabLayoutMediator = null
            pager.unregisterOnPageChangeCallback(IdlingViewPager2PageChangeCallback)
            // The adapter is a fragment-level lazy value that outlives the view, so it is removed
            // from the destroyed pager here.
            pager.adapter = null
        }
    )

    private val binding by bindingDelegate

    private val tabLayout: CustomTabLayout get() = binding.bookholidaySelectorLayout.holidaySearchTab

    private val pager: ViewPager2 get() = binding.holidaySearchTabsViewPager

    private val promoCode: String? by lazy {
        arguments?.getString(PRO_CODE)
    }

    private val searchId: Int by lazy {
        // The fallback to -1 applies only when there are no arguments at all.
        arguments?.getInt(PRO_CODE_ID) ?: -1
    }

    private val tabDeepLink by lazy {
        // A missing deep link reaches loadTabs as an empty string rather than null.
        arguments?.getString(TAB_DEEP_LINK).orEmpty()
    }

    private val viewModel: BookHolidayTabViewModel by lazy {
        // Created on first access, which is at the latest in onViewCreated, and scoped to this
        // fragment through the module's factory.
        ViewModelProvider(
            this,
            BookHolidayModule.provideBookHolidayViewModelFactory()
        )[BookHolidayTabViewModel::class.java]
    }

    private val adapter: BookHolidayTabAdapter by lazy {
        BookHolidayTabAdapter(
            fragment = this,
            searchId = searchId,
            promoCode = promoCode
        )
    }

    override fun initialize() {
        behaviorManager.apply {
            addLoading()
            addBookHolidayEmptyState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A country change means existing child pages are stale, so they are cleared and the flag
        // reset before anything else is shown.
        if (viewModel.hasCountryChanged()) {
            resetChildFragments()
        }

        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            handleTransientState(state)
        }
    }

    override fun onExitAnimationEnd() {
        // The pager gets its adapter first so that tabs arriving from the observer can be attached
        // to an already configured pager.
        setupPager()
        viewModel.loadTabs(tabDeepLink)
        viewModel.getTabs().observe(viewLifecycleOwner) { model ->
            model?.let { submitTabs(it) }
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackTabsViewed()
    }

    internal fun selectTab(tabPos: Int){
        viewModel.trackTabSelected(tabPos)
    }

    private fun handleTransientState(transientUIState: TransientUIState) = TransientUIState.onTransientState(
        transientUIState,
        onError = {
            showEmptyStateWithRetry()
        },
        onLoading = { show ->
            showLoading(show)
        }
    )

    /**
     * Returns the view model's verdict on whether this link differs from one already handled.
     */
    fun handleDeepLink(intentDataString: String?) = viewModel.isDeepLinkNew(intentDataString)

    fun resetChildFragments() {
        viewModel.resetCountryChanged()
        childFragmentManager.clearFragments()
    }

    override fun handleDeepLinkData(intentDataString: String?) {
        // Null or blank links are ignored, so the current tab selection stays unchanged.
        intentDataString?.takeIf { it.isNotBlank() }?.let { deepLinkString ->
            viewModel.selectTabByDeepLink(deepLinkString)
        }
    }

    fun showLoading(isLoading: Boolean): ContentLoadingProgressBar? = behaviorManager
        .getBehavior<LoadingBehavior>()
        ?.setLoading(isLoading)

    private fun hideEmptyState() = behaviorManager
        .getBehavior<BookHolidayEmptyStateBehavior>()
        ?.hideEmptyState()

    private fun setupPager() {
        pager.initViewPager(tabsPagerAdapter = adapter) {
            setupTabLayout()
            selectInitialTab()
        }
        pager.registerOnPageChangeCallback(IdlingViewPager2PageChangeCallback)
    }

    private fun retry() {
        hideEmptyState()
        // Reuses the deep link from the arguments, so a retry asks for the same starting tab as
        // the first load.
        viewModel.loadTabs(tabDeepLink)
    }

    fun submitTabs(tabs: List<BookHolidayModelTabType>?) {
        // Later emissions are dropped once the adapter has tabs, which keeps pages stable while
        // the view model republishes; a null list adds no tabs but still triggers attachment.
        if (!adapter.hasTabs()) {
            adapter.addTabs(tabs ?: emptyList())
            pager.attachAdapterAndLayout(adapter) {
                setupTabLayout()
                selectInitialTab()
            }
        }
    }

    // Tabs are only shown when there is more than one page
    private fun setupTabLayout() {
        if (adapter.itemCount > 1) {
            tabLayout.apply {
                tabLayoutMediator = TabLayoutMediator(
                    this,
                    pager,
                    TabConfigurator(adapter, this@BookHolidayTabFragment)
                ).also { it.attach() }
                // The mediator runs TabConfigurator for titles, then setupTabs applies the
                // layout's own styling from the same adapter.
                setupTabs(adapter)
                addOnTabSelectedListener(onTabSelectedListener)
                show()
            }
        }
    }

    @Suppress("MagicNumber")
    private fun selectInitialTab() {
        // Keeps one neighbouring page on each side built, so swiping to an adjacent tab does not
        // wait for creation.
        pager.offscreenPageLimit = 1
        val tabSelection = viewModel.resolveSelectedTabIndex()
        // Jumps without animation; for example, a resolved index of 2 lands directly on the third
        // page without scrolling past the first two.
        pager.setCurrentItem(tabSelection, false)
        // Posting defers tracking until after the current layout pass, so the runnable reports the
        // pager's settled current item.
        tabLayout.post(PagerScrollRunnable(pager, this))
    }

    private fun showEmptyStateWithRetry() {
        behaviorManager.getBehavior<BookHolidayEmptyStateBehavior>()?.apply {
            configureEmptyState(
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry
            ) { retry() }
            showEmptyState()
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Each selection is both reported for tracking and saved in the view model, which
            // later resolves the starting tab.
            val position = tab?.position.intOrZero()
            selectTab(position)
            viewModel.saveSelectedTab(position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }
}
