/*
 * Shows a trip dashboard made of a grid list and a header image, both fed by a view model. When
 * the view is created, the fragment sets up the grid and subscribes to UI state, list items and
 * header URL for the life of the view. Then it asks the view model to fetch the booking. The UI
 * state switches the screen between loading, data and error. It does so through the loading and
 * empty-state behaviors registered in initialize, which are looked up by exact class each time
 * they are needed. Every state change first goes through onLoading.
 */
package com.valraren.tda.components.tripdashboard.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.tripdashboard.TripDashboardModule
import com.valraren.tda.components.tripdashboard.adapters.TripDashboardAdapter
import com.valraren.tda.components.tripdashboard.adapters.TripDashboardItemDecoration
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardInteractionListener
import com.valraren.tda.components.tripdashboard.viewmodels.TripDashboardViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.TripDashboardFragmentBinding

/**
 * Trip dashboard fragment, with RecyclerView and a header image.
 */
class TripDashboardFragment : BaseMVVMFragment(R.layout.trip_dashboard_fragment) {

    /**
     * The trailing block sets the list's adapter to null. The adapter is a lazy field of the
     * fragment and outlives any single view, so this drops the old list's hold on it.
     */
    private val binding: TripDashboardFragmentBinding by viewBinding({ TripDashboardFragmentBinding.bind(it) }) {
        recyclerView.adapter = null
    }

    @ColorRes
    override fun getStatusBarColorRes(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * Built on first access with the module's factory and scoped to this fragment, so the same
     * instance is kept across view recreations.
     */
    private val viewModel: TripDashboardViewModel by lazy {
        ViewModelProvider(
            this,
            TripDashboardModule.provideTripDashboardViewModelFactory()
        ).get(TripDashboardViewModel::class.java)
    }

    /**
     * Both getters read through the binding on every call, so they are only usable while the
     * fragment has a view.
     */
    private val recyclerView: TuiRecyclerView get() = binding.recyclerList
    private val headerImage: ImageView get() = binding.headerBackground

    /**
     * Forwards every row click to the view model. Tile targets are parsed into a Uri and handled
     * as deep links, while CTA URLs may be null.
     */
    private val interactionListener: TripDashboardInteractionListener =
        object : TripDashboardInteractionListener() {
            override fun onCtaClicked(url: String?) { viewModel.openInAppBrowser(url) }
            override fun onTargetClicked(target: String) = viewModel.navigateTo(target)
            override fun onFooterClicked() = viewModel.onFooterTripSwitcherSelected()
            override fun onSwitcherClicked() = viewModel.onHeaderTripSwitcherSelected()
            override fun onTileClicked(target: String) {
                viewModel.handleDeepLink(Uri.parse(target))
            }
        }

    /**
     * Created once per fragment and reused when the view is recreated, because setupRecyclerView
     * hands this same instance to each new list.
     */
    private val adapter: TripDashboardAdapter by lazy { TripDashboardAdapter(interactionListener) }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // This reads the binding, so it needs the view to exist when the config arrives.
        headerImage.buildContentDescription(R.string.trip_dashboard_top_image)
    }

    override fun initialize() {
        // onLoading and onDisplayError find these behaviors by class. If either was not
        // registered, its lookup yields null and the calls on it are skipped.
        with(behaviorManager) {
            addLoading()
            addEmptyState()
        }
    }

    override fun onBecomeVisible() {
        viewModel.onScreenViewed()
    }

    companion object {

        fun createFragment(): Fragment {
            return TripDashboardFragment()
        }
    }

    private fun observeViewModel() {
        viewModel.getUiState().observe(viewLifecycleOwner) {
            // Passes each state to onTransientState, with the error, loading and data handlers
            // given as function references.
            TransientUIState.onTransientState(it, ::onDisplayError, ::onLoading, ::onDisplayData)
        }

        viewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.getHeaderImageUrl().observe(viewLifecycleOwner) {
            // An empty URL starts no load, so the header keeps whatever image it already shows.
            if (it.isNotEmpty()) {
                ImageLoader.create(requireContext()).apply {
                    withImageView(headerImage)
                    withUrl(it)
                    load()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The grid has 4 columns on tablets and 2 otherwise.
        val numberOfColumns = requireContext().run { if (isTablet()) 4 else 2 }

        val layoutManager = GridLayoutManager(requireContext(), numberOfColumns).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 2 takes one span and every other type spans the full row. So on a
                    // phone, type-2 items sit two per row, and on a tablet four per row.
                    return when (adapter.getItemViewType(position)) {
                        2 -> 1
                        else -> requireContext().run { if (isTablet()) 4 else 2 }
                    }
                }
            }
        }
        // Installs the grid, the shared adapter and a decoration that takes its vertical and
        // horizontal item offsets from dimension resources.
        recyclerView.initRecyclerView(
            newLayoutManager = { layoutManager },
            newAdapter = { adapter },
            otherOptions = {
                addItemDecoration(
                    TripDashboardItemDecoration(
                        requireContext(),
                        R.dimen.trip_dashboard_item_offset_vertical,
                        R.dimen.trip_dashboard_item_offset_horizontal
                    )
                )
            }
        )
    }

    private fun onDisplayData() {
        // Once data arrives, ending the loading state is enough: it hides the loader and empty
        // state and shows the list and header.
        onLoading(false)
    }

    private fun onDisplayError(errorState: ErrorState?) {
        // onLoading calls hideEmptyState and shows the list and header, so it has to run before
        // showEmptyState and before they are hidden here.
        onLoading(false)
        recyclerView.gone()
        headerImage.gone()
        // The three branches differ only in texts and action. A connection error retries with
        // reloadBooking. An empty state's action opens the trip switcher. Any other error,
        // including null, calls onErrorScreenTripSwitcherDismissed.
        when (errorState) {
            is ErrorState.TripDashboardError.ConnectionError -> {
                val emptyStateBehavior = behaviorManager.behaviors
                    .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
                // Positional arguments here are icon, title, subtitle, action text and the click
                // action.
                emptyStateBehavior?.setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_connection_title,
                    R.string.core_error_unknown_holidayssearch_subtitle,
                    R.string.core_error_retry,
                    { viewModel.reloadBooking() }
                )
                emptyStateBehavior?.showEmptyState()
            }
            is ErrorState.TripDashboardError.EmptyStateError -> {
                val emptyStateBehavior = behaviorManager.behaviors
                    .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
                emptyStateBehavior?.setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.trip_dashboard_empty_state_header,
                    R.string.trip_dashboard_empty_state_text,
                    actionText = R.string.trip_dashboard_empty_state_cta_text,
                    actionTextClickAction = { viewModel.onErrorScreenTripSwitcherSelected() }
                )
                emptyStateBehavior?.showEmptyState()
            }
            else -> {
                val emptyStateBehavior = behaviorManager.behaviors
                    .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
                emptyStateBehavior?.setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.trip_dashboard_error_text,
                    R.string.core_error_retry,
                    { viewModel.onErrorScreenTripSwitcherDismissed() }
                )
                emptyStateBehavior?.showEmptyState()
            }
        }
    }

    /** Hides the empty state, if that behavior is registered. */
    private fun hideEmptyState() {
        // The match is on the exact class, so a subclass of EmptyStateBehavior would not be found.
        val emptyStateBehavior = behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.hideEmptyState()
    }

    private fun onLoading(active: Boolean) {
        // The empty state is cleared on every call, so a later loading or data state removes an
        // error screen left by an earlier one.
        hideEmptyState()
        // With active true, the list and header are hidden while the loader shows. With false, the
        // reverse happens.
        recyclerView.toggleVisibility(active.not())
        headerImage.toggleVisibility(active.not())
        // Like the empty-state lookup, this matches LoadingBehavior by exact class only.
        val loadingBehavior = behaviorManager.behaviors
            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
        loadingBehavior?.setLoading(active)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and adapter are attached before the observers start, so the first submitted
        // list reaches an installed adapter. The fetch comes last, once all three observers are in
        // place.
        setupRecyclerView()
        observeViewModel()
        viewModel.fetchBooking()
    }
}
