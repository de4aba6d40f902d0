/*
 * Shows a searchable list of pickup points for one excursion, with two tabs in a pager underneath.
 * onViewCreated sets up the toolbar, search field, results list and pager, asks the view model to
 * load pickups, then reacts to each emitted State. Filtered results show the list, tab-visibility
 * and loading states toggle views, InitTabs fills the pager once, and errors show or hide a retry
 * empty state. Typing forwards each text change to the view model, and closing the search restores
 * the tabs. The excursion id and date range come from the Parcelable extras stored by newInstance.
 */
package com.valraren.tda.components.excursions.fragments.pickup

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.attachAdapterAndLayout
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildSearchViewTextContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.containers.CustomTabLayout
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.components.excursions.ExcursionPickupModule
import com.valraren.tda.components.excursions.adapters.ExcursionPickupTabsPagerAdapter
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupDecoration
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupTabModelType
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupsAdapter
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.viewmodels.pickup.ExcursionPickupViewModel
import com.valraren.tda.components.excursions.viewmodels.pickup.ExcursionPickupViewModel.State
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionPickupFragmentBinding

class ExcursionPickupFragment : BaseMVVMFragment(R.layout.excursion_pickup_fragment) {

    /**
     * The lambda given to viewBinding unhooks the pager, list and tab adapters and drops the
     * mediator. The lazily built adapters live as long as the fragment, and setupRecyclerView and
     * setupViewPager attach them again to the next view.
     */
    private val binding by viewBinding(ExcursionPickupFragmentBinding::bind, {
        viewPager.adapter = null
        searchesRecyclerView.adapter = null
        tabs.clearAdapter()
        tabMediator = null
    })

    /**
     * Replaced on every attachTabMediator call and cleared in the binding teardown.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Built on first use, once the fragment has a context and adapterListener, declared further
     * down, has been initialized.
     */
    private val pickupsAdapter by lazy {
        ExcursionPickupsAdapter(requireContext(), adapterListener)
    }
    private val decoration by lazy { ExcursionPickupDecoration(requireContext()) }
    private val tabsAdapter by lazy { ExcursionPickupTabsPagerAdapter(this) }
    /**
     * Scoped to this fragment, so the same view model instance is returned on every access while
     * the fragment lives.
     */
    private val viewModel: ExcursionPickupViewModel by lazy {
        ViewModelProvider(
            this,
            ExcursionPickupModule.provideViewModelFactory()
        )[ExcursionPickupViewModel::class.java]
    }

    /**
     * Content descriptions for accessibility are set only once the app configuration has arrived.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        toolbarTitleView.buildContentDescription(R.string.excursion_pickup_toolbar_title)
        searchView.buildSearchViewTextContentDescription(R.string.excursion_pickup_search_label)
        searchesRecyclerView.buildContentDescription(R.string.excursion_pickup_recycler_view)
    }

    /**
     * setupToolbar and showError later find these behaviors by exact class in
     * behaviorManager.behaviors, so both must be registered here.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
    }

    /**
     * A search tracking event is sent each time the screen becomes visible.
     */
    override fun onBecomeVisible() {
        viewModel.trackSearch()
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        setupRecyclerView()
        setupViewPager()
        // The observer is bound to viewLifecycleOwner, so it stops with the view and a recreated
        // view gets the latest state again.
        viewModel.loadPickups(excursionId)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.FilteredPickups -> showPickups(state.pickups)
                is State.TabsVisibility -> setContentVisible(state.show)
                is State.Loading -> if (state.showLoader) progressBar.show() else progressBar
                    .hide()
                is State.InitTabs -> populateTabs()
                is State.Error -> showError(state)
            }
        }
    }

    override fun shouldShowNavigationBar(): Boolean {
        return false
    }

    private fun setupViewPager() {
        // The same mediator callback is passed again in populateTabs, so tabs are rebuilt whenever
        // the pager gets its adapter.
        viewPager.initViewPager(tabsAdapter) { attachTabMediator() }
    }

    private fun attachTabMediator() {
        // Captured once so the title lambda and setupTabs use the same adapter instance.
        val adapter = tabsAdapter
        tabMediator = TabLayoutMediator(
            tabs,
            viewPager
        ) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }
        tabMediator?.attach()
        tabs.setupTabs(adapter, R.layout.excursion_pickup_tab)
    }

    private fun populateTabs() {
        // The hasTabs guard keeps repeated InitTabs states from adding duplicate tabs to the
        // adapter, which survives view recreation. Both tabs get the same excursion id, and
        // extrasName and extrasValue are passed as fromDate and toDate.
        if (!tabsAdapter.hasTabs()) {
            tabsAdapter.addTabs(
                listOf(
                    ExcursionPickupTabModelType.HotelTab(
                        tabExcursionId = excursionId,
                        tabTitle = stringProvider.getString(R.string.excursions_pickup_hotel_tab),
                        fromDate = extrasName,
                        toDate = extrasValue
                    ),
                    ExcursionPickupTabModelType.PickupTab(
                        tabExcursionId = excursionId,
                        tabTitle = stringProvider.getString(R.string.excursions_pickup_gen_tab),
                        fromDate = extrasName,
                        toDate = extrasValue
                    )
                )
            )
            viewPager.attachAdapterAndLayout(tabsAdapter) { attachTabMediator() }
        }
    }

    private fun setupRecyclerView() {
        // Factories for the layout manager and adapter, plus a block that adds the item
        // decoration.
        searchesRecyclerView.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { pickupsAdapter },
            { addItemDecoration(decoration) }
        )
    }

    private fun setupToolbar() {
        Sydalio.setTextValue(
            toolbarTitleView,
            stringProvider.getString(R.string.excursions_pickup_screen_title)
        )
        // Matched by exact class, so a subclass of ToolbarBehavior is not found; if none matches,
        // no back arrow is set.
        val toolbarBehavior = behaviorManager.behaviors.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        // The back arrow drops search focus and closes the keyboard before navigating back.
        toolbarBehavior?.setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
            onBackPressedAction()
            navigateBack()
        })
    }

    /**
     * Leaving the screen drops the search field's focus and closes its keyboard.
     */
    private fun onBackPressedAction() {
        searchView.clearFocus()
        searchView.hideKeyboard()
    }

    private fun setupSearchView() {
        // The trailing lambda runs when the search is closed: it clears the query, restores the
        // tabs and hides the keyboard.
        SearchViewUtils().setupSearchView(
            view = searchView,
            context = requireContext(),
            queryHint = stringProvider.getString(R.string.excursions_search_bar_text),
            queryListener = queryListener
        ) { searchView ->
            resetSearch()
            searchView.clearFocus()
            searchView.hideKeyboard()
        }
    }

    private val queryListener = object : SearchView.OnQueryTextListener {
        // Submitting does nothing extra and is reported as handled; searching is driven by
        // onQueryTextChange on every text change.
        override fun onQueryTextSubmit(query: String) = true

        override fun onQueryTextChange(newText: String): Boolean {
            viewModel.search(newText)
            return true
        }
    }

    private fun resetSearch() {
        searchView.setQuery("", false)
        updateSearchHint()
        hideContent()
    }

    private fun updateSearchHint() {
        // After resetSearch the query is always empty, so the hint switches to the pickup-specific
        // text rather than the initial search bar hint.
        if (searchView.query.isEmpty()) {
            searchView.queryHint =
                stringProvider.getString(R.string.excursions_pickup_search_bar_text)
        }
    }

    /**
     * The list is made visible, but the tabs stay as they are; a separate TabsVisibility state
     * hides them.
     */
    private fun showPickups(pickups: List<BaseViewModel>) {
        searchesRecyclerView.show()
        pickupsAdapter.updatePlaces(pickups)
    }

    private fun showError(state: State.Error) {
        // When show is true, the empty state offers a retry that reloads pickups for the same
        // excursion id; otherwise any shown empty state is hidden.
        if (state.show) {
            (behaviorManager.behaviors.firstOrNull {
                it::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior)?.let { behavior ->
                behavior.setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_holidayssearch_subtitle,
                    R.string.core_error_retry,
                    { viewModel.loadPickups(excursionId = excursionId) }
                )
            }
        } else {
            (behaviorManager.behaviors.firstOrNull {
                it::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior)?.let { behavior ->
                behavior.hideEmptyState()
            }
        }
    }

    private val adapterListener = object : ExcursionPickupsAdapter.ExcursionPickupListener() {
        override fun onPickupClicked(model: PickupDetailUiModel) {
            // A tapped pickup is passed on with the excursion id and the date range from the
            // extras.
            viewModel.navigateToExcursion(
                model = model,
                excursionId = excursionId,
                fromDate = extrasName,
                toDate = extrasValue
            )
        }
    }

    /**
     * These getters read the argument bundle again on every access. The id throws
     * IllegalArgumentException when arguments, extras or id are missing, and newInstance accepts
     * null extras, so such a fragment fails at the loadPickups call in onViewCreated.
     */
    private val excursionId: String
        get() = arguments?.getParcelable<ExcursionsFragmentExtras>(FRAGMENT_EXTRAS)?.excursionId
            ?: throw IllegalArgumentException("Invalid excursionId. It cannot be null!!")

    /**
     * Returns the extras' fromDate.
     */
    private val extrasName: String?
        get() = arguments?.getParcelable<ExcursionsFragmentExtras>(FRAGMENT_EXTRAS)?.fromDate

    /**
     * Returns the extras' toDate.
     */
    private val extrasValue: String?
        get() = arguments?.getParcelable<ExcursionsFragmentExtras>(FRAGMENT_EXTRAS)?.toDate

    private fun setContentVisible(show: Boolean) {
        // Tabs and pager are always shown or hidden together.
        tabs.toggleVisibility(show)
        viewPager.toggleVisibility(show)
    }

    private fun hideContent() {
        // Reverses showPickups: empties and hides the results list, then shows tabs and pager
        // again.
        pickupsAdapter.updatePlaces(emptyList())
        searchesRecyclerView.gone()
        tabs.show()
        viewPager.show()
    }

    /**
     * These accessors go through binding, so they are only valid while the fragment's view exists.
     */
    private val searchesRecyclerView: RecyclerView
        get() = binding.searchesRecyclerView

    private val tabs: CustomTabLayout
        get() = binding.tabs

    private val toolbarTitleView: TextView
        get() = binding.appBarLayout.toolbar.toolbarTitle

    private val viewPager: ViewPager2
        get() = binding.viewPager

    private val progressBar: ContentLoadingProgressBar
        get() = binding.progressBar

    private val searchView: SearchView
        get() = binding.appBarLayout.searchView

    companion object {
        /**
         * Argument key shared by newInstance and the extras getters.
         */
        private const val FRAGMENT_EXTRAS = "excursion_fragment_extras"

        /** Creates new instance of [ExcursionPickupFragment] with the given extras package*/
        fun newInstance(
            extras: ExcursionsFragmentExtras?
        ) = ExcursionPickupFragment().apply {
            // extras may be null and is stored as is; excursionId then throws on first read.
            arguments = Bundle().apply { putParcelable(FRAGMENT_EXTRAS, extras) }
        }
    }
}
