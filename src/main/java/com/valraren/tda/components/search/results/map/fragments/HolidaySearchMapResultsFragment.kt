/*
 * Shows holiday search results as pins on a map alongside a horizontal, snapping carousel of
 * result tiles, and keeps the two in step through a fragment-scoped view model. The view model
 * pushes view state, tiles, markers and camera actions through LiveData, which the observers turn
 * into visibility changes, map calls and carousel scrolls. User input flows back the other way:
 * pin taps, carousel snaps, shortlist taps, retry and load-more buttons each call into the view
 * model. The map and loading behaviours registered in initialize are looked up again by exact
 * class wherever they are needed, and the lifecycle callbacks forward start, resume, pause, stop,
 * save and destroy to the map.
 */
package com.valraren.tda.components.search.results.map.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.GoogleMapBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.getScreenWidth
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.doApplyTopWindowInsetWithPadding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.map.MapListener
import com.valraren.tda.compkit.ui.map.MapModule
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.bubbles.BubblesModule
import com.valraren.tda.components.search.bubbles.viewmodels.BubblesViewModel
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.components.search.results.map.adapters.HolidaySearchMapResultsAdapter
import com.valraren.tda.components.search.results.map.adapters.HolidaySearchMapResultsCarouselItemDecorator
import com.valraren.tda.components.search.results.map.adapters.HolidaySearchMapResultsPageInteractionListener
import com.valraren.tda.components.search.results.map.di.HolidaySearchMapResultsModule
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsConfig
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsState
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsErrorState
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsLoadingState
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsViewStateUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchResultsMapMarkerUiModel
import com.valraren.tda.components.search.results.map.viewmodels.HolidaySearchMapResultsActionType
import com.valraren.tda.components.search.results.map.viewmodels.HolidaySearchMapResultsViewModel
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.HolidaySearchMapResultsFragmentBinding

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class HolidaySearchMapResultsFragment : BaseMVVMFragment(R.layout.holiday_search_map_results_fragment) {

    private val binding by viewBinding(HolidaySearchMapResultsFragmentBinding::bind)

    /**
     * Built lazily on first use in initialize; the compass is turned off while zoom and scroll
     * gestures stay on.
     */
    private val mapConfig by lazy {
        HolidaySearchMapResultsConfig(
            mapUiSettings = MapUiSettings(
                compassEnabled = false,
                zoomGesturesEnabled = true,
                scrollGesturesEnabled = true
            )
        )
    }

    private val marketResolver: MarketResolver by lazy { UtilsModule.createMarketResolver() }

    private val itemType by lazy {
        // Bundle.getInt returns 0 for a missing key, so -1 is only the result when the fragment
        // has no arguments at all.
        arguments?.getInt("ITEM_TYPE") ?: -1
    }
    /**
     * Screen width less one 16-dimen inset, capped at the 672 dimen; for example, with a 1080 px
     * screen, a 48 px inset and a 2016 px cap, the result is 1032. The value sizes the shortlist
     * snackbar.
     */
    private val tileWidth by lazy {
        val ctx = requireContext()
        val resources = ctx.resources
        val width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.dimen_16)
        val maxTileWidth = resources.getDimensionPixelSize(R.dimen.dimen_672)
        (if (width >= maxTileWidth) maxTileWidth else width).intOrZero()
    }
    private val paginationAdapter: HolidaySearchMapResultsAdapter by lazy {
        HolidaySearchMapResultsAdapter(object : HolidaySearchMapResultsPageInteractionListener() {

            // Pairs the item type with the localised holidays title before opening details; the
            // cast assumes the adapter only reports carousel tile models, and any other
            // BaseViewModel would throw ClassCastException.
            override fun onModelClick(model: BaseViewModel) {
                val bubbleTypePair: Pair<Int, String> = Pair(
                    itemType,
                    stringProvider.getString(com.valraren.tda.R.string.search_panel_holidays_title)
                )
                viewModel.openDetails(model as HolidaySearchMapResultsCarouselTileUiModel, bubbleTypePair)
            }

            // The superclass handler runs first, then the view model toggles the shortlist state
            // for this item type.
            override fun onShortlistClicked(model: HolidaySearchMapResultsCarouselTileUiModel) {
                super.onShortlistClicked(model)
                viewModel.toggleShortlist(model, itemType)
            }

        })
    }
    /**
     * The factory reads requireArguments(), so it throws if the fragment was created without
     * arguments; newInstance is what sets them. The provider is scoped to this fragment, so the
     * view model lives as long as the fragment does.
     */
    private val viewModel by lazy {
        val factory =
            HolidaySearchMapResultsModule.createViewModelFactory(requireArguments())
        ViewModelProvider(this, factory).get(HolidaySearchMapResultsViewModel::class.java)
    }

    /**
     * A separate view model, also scoped to this fragment, drives the toolbar bubble shown in the
     * toolbar container.
     */
    private val bubblesViewModel: BubblesViewModel by lazy {
        val bubblesModuleFactory = BubblesModule.createViewModelFactory()
        ViewModelProvider(this, bubblesModuleFactory).get(BubblesViewModel::class.java)
    }

    /**
     * Forwards a pin tap on the map to the view model by id; the carousel then follows through the
     * markers observer.
     */
    private val mapListener = object : MapListener {
        override fun onItemSelected(id: Int) {
            viewModel.selectPin(id)
        }
    }

    companion object {
        /**
         * Packs the search extras into the arguments that viewModel's factory is given. Null lists
         * become empty ArrayLists, so each list key is always present. The "ITEM_TYPE" key is the
         * one read back by itemType.
         */
        fun newInstance(
            itemType: Int,
            extras: HolidaySearchResultExtras,
            isDeepLink: Boolean
        ): HolidaySearchMapResultsFragment {
            val fragment = HolidaySearchMapResultsFragment()
            val args = Bundle()
            args.putInt("ITEM_TYPE", itemType)
            args.putInt("holiday_search_num_of_results", extras.numOfResults)
            args.putStringArrayList("from[]", ArrayList(extras.from.orEmpty()))
            args.putStringArrayList("to[]", ArrayList(extras.to.orEmpty()))
            args.putString("departureDate", extras.departureDate)
            args.putString("flexible", extras.flexible)
            args.putString("duration", extras.duration)
            args.putInt("numberOfAdults", extras.numberOfAdults)
            args.putInt("numberOfChildren", extras.numberOfChildren)
            args.putIntegerArrayList(
                "childrenAges[]",
                ArrayList(extras.childrenAges.orEmpty())
            )
            args.putBoolean("deepLink", isDeepLink)
            args.putString("sortId", extras.sortId)
            args.putStringArrayList("filters[]", ArrayList(extras.filters.orEmpty()))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Keeps the status bar translucent over the full-screen map.
     */
    @ColorRes
    override fun getStatusBarColorRes() = R.color.status_bar_scrim_translucent_light

    /**
     * Registers the map and loading behaviours that the rest of the class later finds with an
     * exact class match, so a subclass of either behaviour would not be found.
     */
    override fun initialize() {
        behaviorManager.apply {
            addGoogleMap(
                MapModule.createHolidayBuilder(requireContext(), mapConfig)
            )
            addLoading()
        }
    }

    /**
     * The toolbar gets the top window inset as padding so it clears the status bar. The map and
     * gallery are built before the observers are attached, and those observers drive both of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.holidaySearchMapCustomToolbarContainer.root.doApplyTopWindowInsetWithPadding()
        setupMap(savedInstanceState)
        setupPinsGallery()
        observeViewModel()
        setupClickListeners()
        setupTexts()
    }

    /**
     * Each call gets a fresh horizontal layout manager from the getter below. Within the init
     * block, this is the gallery's RecyclerView, to which the centre-gravity snap helper attaches.
     */
    private fun setupPinsGallery() {
        binding.pinsGallery.initRecyclerView(
            newLayoutManager = { layoutManager },
            newAdapter = { paginationAdapter }
        ) { _ ->
            snapHelper.attachToRecyclerView(this)
            addItemDecoration(HolidaySearchMapResultsCarouselItemDecorator(requireContext()))
        }
    }

    private fun setupClickListeners() {
        // Load more reports onEmptyStateChanged(false) to the view model instead of requesting a
        // page directly.
        binding.holidaySearchMapResultsInfo.loadMoreButton.setThrottledClickListener {
            viewModel.onEmptyStateChanged(false)
        }
        binding.holidaySearchMapCustomToolbarContainer.bubbleItemRoot.setThrottledClickListener {
            // Any tap on the toolbar bubble selects bubble index 0.
            bubblesViewModel.onBubbleSelected(0)
        }
    }

    /**
     * The saved state is passed to createMap so the map can restore what onSaveInstanceState
     * wrote. The listener is attached and the camera state saved only if the map behaviour was
     * registered.
     */
    private fun setupMap(bundle: Bundle?) {
        val mapBehaviour = behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        } as? GoogleMapBehaviour
        mapBehaviour?.apply {
            createMap(bundle)
            setMapListener(mapListener)
            viewModel.saveCameraState()
        }

        binding.holidaySearchMapCustomToolbarContainer.backButton.setOnClickListener {
            // Tracking runs before navigateBack.
            viewModel.trackMapShown()
            navigateBack()
        }
    }

    /**
     * All three no-results texts are set once here, while the card's visibility is switched later
     * by the state handlers.
     */
    private fun setupTexts() {
        Sydalio.setTextValue(
            binding.holidaySearchMapNoResults.noResultsTitle,
            stringProvider.getString(R.string.search_results_no_results_error_title)
        )
        Sydalio.setTextValue(
            binding.holidaySearchMapNoResults.noResultsSubTitle,
            stringProvider.getString(R.string.search_results_no_results_error_subtitle)
        )
        Sydalio.setTextValue(
            binding.holidaySearchMapNoResults.retryButton.root,
            stringProvider.getString(R.string.search_results_no_results_error_clear_filters_CTA)
        )
    }

    private fun observeViewModel() {
        viewModel.filters.observe(viewLifecycleOwner) {
        }
        // Each view state is routed to exactly one of onDisplayData, onLoading or onError by the
        // ui model's dispatcher.
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            HolidaySearchMapResultsViewStateUiModel.onHolidaySearchMapResultsViewStateUiModel(
                state,
                ::onDisplayData,
                ::onLoading,
                ::onError
            )
        }
        // The decoration invalidation is posted so it runs in a later main-thread message, after
        // the list has been submitted, and the carousel spacing is then recomputed for the new
        // items.
        viewModel.carouselTiles.observe(viewLifecycleOwner) { tiles ->
            paginationAdapter.submitList(tiles)
            Handler(Looper.getMainLooper()).post {
                binding.pinsGallery.invalidateItemDecorations()
            }
        }
        // Markers are applied to the map first, and then the carousel is scrolled to the tile that
        // matches the clicked marker.
        viewModel.markers.observe(viewLifecycleOwner) { markers ->
            behaviorManager.behaviors.find {
                it::class == GoogleMapBehaviour::class
            }?.let {
                val mapBehaviour = (it as? GoogleMapBehaviour)
                mapBehaviour?.setMarkers(markers)
                updatePinSelection(markers)
            }
        }
        // Only three camera actions are handled; any other action type is ignored.
        viewModel.actionTypes.observe(viewLifecycleOwner) { actionType ->
            behaviorManager.behaviors.find {
                it::class == GoogleMapBehaviour::class
            }?.let {
                val mapBehaviour = (it as? GoogleMapBehaviour)
                when (actionType) {
                    is HolidaySearchMapResultsActionType.CameraSavedState -> {
                        mapBehaviour?.moveCamera(actionType.cameraPosition)
                    }

                    is HolidaySearchMapResultsActionType.CameraFullMapZoomAndSeeAllPins -> {
                        mapBehaviour?.applyPadding()
                    }

                    is HolidaySearchMapResultsActionType.CameraMapZoomOnSelectedPin -> {
                        mapBehaviour?.selectMarker(actionType.selectedMarkerId)
                    }

                    else -> {
                        /* Do nothing */
                    }
                }
            }

        }
        // The emitted value is ignored: every emission shows the snackbar.
        viewModel.shortListState.observe(viewLifecycleOwner) {
            showShortlistSnackBar()
        }

        // The badge is shown only when badgeText is non-null, while the title and root are made
        // visible on every emission.
        bubblesViewModel.getSearchResultBubble().observe(viewLifecycleOwner) {
            val badgeText = it.badgeText
            binding.holidaySearchMapCustomToolbarContainer.bubbleItemBadge.toggleVisibility(badgeText != null)
            if (badgeText != null) {
                Sydalio.setTextValue(binding.holidaySearchMapCustomToolbarContainer.bubbleItemBadge, badgeText)
            }
            Sydalio.setTextValue(binding.holidaySearchMapCustomToolbarContainer.bubbleItemTitle, it.title)

            binding.holidaySearchMapCustomToolbarContainer.bubbleItemTitle.show()
            binding.holidaySearchMapCustomToolbarContainer.bubbleItemRoot.show()
        }
    }

    /**
     * Clears every loading and error indicator, shows the result text and the gallery, hides the
     * no-results card, and finally turns off the loading overlay that showFilterLoading switched
     * on.
     */
    private fun onDisplayData(resultText: String, isMoreResults: Boolean) {
        binding.holidaySearchMapResultsInfo.loadMoreButton.toggleVisibility(isMoreResults)
        binding.holidaySearchMapResultsInfo.loadingText.gone()
        binding.holidaySearchMapResultsInfo.loadingProgressBar.hide()
        binding.pinsGallery.shouldDelayChildPressedState()
        binding.holidaySearchMapResultsInfo.errorMessage.gone()
        Sydalio.setTextValue(binding.holidaySearchMapResultsInfo.showingResults, resultText)
        binding.holidaySearchMapResultsInfo.showingResults.show()
        binding.holidaySearchMapNoResults.card.gone()
        binding.pinsGallery.show()

        behaviorManager.behaviors.find {
            it::class == LoadingBehavior::class
        }?.let {
            val loadingBehavior = (it as? LoadingBehavior)
            loadingBehavior?.setLoading(isLoading = false)
        }
    }

    /**
     * Each time the base class reports the fragment as visible, the view model's trackMapHidden is
     * called.
     */
    override fun onBecomeVisible() {
        viewModel.trackMapHidden()
    }

    /**
     * NoResults deliberately leaves the current views as they are.
     */
    private fun onError(errorState: HolidaySearchMapResultsErrorState) {
        when (errorState) {
            is HolidaySearchMapResultsErrorState.NoResults -> {
                // nothing to update
            }

            is HolidaySearchMapResultsErrorState.NoResultsWithAppliedFiltersState -> {
                showNoResultsWithFilters(errorState)
            }

            is HolidaySearchMapResultsErrorState.PaginationErrorState -> {
                showPaginationError(errorState)
            }
        }
    }

    /**
     * The full loading overlay is used for filter changes, while the inline progress bar is hidden
     * and all result texts are cleared until onDisplayData or an error state restores them.
     */
    private fun showFilterLoading() {
        behaviorManager.behaviors.find {
            it::class == LoadingBehavior::class
        }?.let {
            val loadingBehavior = (it as? LoadingBehavior)
            loadingBehavior?.setLoading(true)
        }
        binding.holidaySearchMapResultsInfo.loadingProgressBar.hide()
        binding.holidaySearchMapResultsInfo.errorMessage.gone()
        binding.holidaySearchMapResultsInfo.loadMoreButton.gone()
        binding.holidaySearchMapResultsInfo.showingResults.gone()
        binding.holidaySearchMapResultsInfo.showingResultsWithRetry.gone()
    }

    /**
     * Pagination loading uses the inline info bar, whereas filter loading uses the overlay.
     */
    private fun onLoading(loadingState: HolidaySearchMapResultsLoadingState) {
        when (loadingState) {
            is HolidaySearchMapResultsLoadingState.PaginationLoading -> {
                showPaginationLoading()
            }

            is HolidaySearchMapResultsLoadingState.FilterLoading -> {
                showFilterLoading()
            }
        }
    }

    /**
     * Replaces the gallery with the no-results card. Each call installs a new retry listener that
     * resets filters through the given state. The map markers are cleared by passing an empty
     * list, and the overlay is turned off.
     */
    private fun showNoResultsWithFilters(
        state: HolidaySearchMapResultsErrorState.NoResultsWithAppliedFiltersState
    ) {
        binding.holidaySearchMapResultsInfo.loadMoreButton.gone()
        binding.holidaySearchMapResultsInfo.loadingProgressBar.hide()
        binding.holidaySearchMapResultsInfo.loadingText.gone()
        binding.holidaySearchMapNoResults.card.show()
        binding.pinsGallery.gone()
        binding.holidaySearchMapNoResults.retryButton.root.setThrottledClickListener {
            state.resetFilters()
        }
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            val mapBehaviour = (it as? GoogleMapBehaviour)
            mapBehaviour?.setMarkers(listOf())
        }
        behaviorManager.behaviors.find {
            it::class == LoadingBehavior::class
        }?.let {
            val loadingBehavior = (it as? LoadingBehavior)
            loadingBehavior?.setLoading(isLoading = false)
        }
    }

    /**
     * The gallery and its result text stay in place, and the retry button calls the retry lambda
     * carried by this error state.
     */
    private fun showPaginationError(state: HolidaySearchMapResultsErrorState.PaginationErrorState) {
        Sydalio.setTextValue(binding.holidaySearchMapResultsInfo.showingResultsWithRetry, state.resultText)
        binding.holidaySearchMapResultsInfo.loadMoreButton.gone()
        binding.holidaySearchMapResultsInfo.loadingProgressBar.hide()
        binding.holidaySearchMapResultsInfo.loadingText.gone()
        binding.holidaySearchMapResultsInfo.showingResultsWithRetry.show()
        binding.holidaySearchMapResultsInfo.retryButton.setThrottledClickListener {
            state.retry.invoke()
        }
    }

    /**
     * Swaps the result texts and the load-more button for the loading text and progress bar until
     * the next state arrives.
     */
    private fun showPaginationLoading() {
        binding.holidaySearchMapResultsInfo.errorMessage.gone()
        binding.holidaySearchMapResultsInfo.loadMoreButton.gone()
        binding.holidaySearchMapResultsInfo.loadingText.show()
        binding.holidaySearchMapResultsInfo.showingResultsWithRetry.gone()
        binding.holidaySearchMapResultsInfo.showingResults.gone()
        binding.holidaySearchMapResultsInfo.loadingProgressBar.show()
    }

    /**
     * The snackbar is given tileWidth so it matches the carousel tiles, and its action calls
     * clearResults on the view model. The config must be built before showSnackBar is called.
     */
    private fun showShortlistSnackBar() {
        val snackBarConfig = SnackBarConfig.createForMarket(
            requireActivity(),
            messageText = stringProvider.getString(com.valraren.tda.R.string.shortlist_snackbar_description),
            listener = View.OnClickListener {
                viewModel.clearResults()
            },
            actionText = stringProvider.getString(com.valraren.tda.R.string.shortlist_snackbar_action_text),
            width = tileWidth,
            marketResolver = marketResolver
        )
        snackBarBuilder.buildSnackBar(snackBarConfig)
        snackBarBuilder.showSnackBar()
    }

    /**
     * Does nothing until the gallery has at least one child laid out. The offset assumes every
     * tile is as wide as the first one and centres it; for example, with a 1080 px screen and a
     * 900 px child, the offset is (1080 - 900) / 2 = 90. The cast holds because setupPinsGallery
     * installs a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int) {
        if (binding.pinsGallery.childCount > 0) {
            val childWidth = binding.pinsGallery.getChildAt(0).width
            val paddingItemDecoration = (requireContext().getScreenWidth() - childWidth) / 2
            (binding.pinsGallery.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                paddingItemDecoration
            )
        }
    }

    /**
     * Finds the clicked marker and the index of the tile with the same holiday id.
     * selectedDataPosition stays null only when currentList is null, and becomes -1 when no tile
     * matches. A scroll is scheduled only when the snapped position differs, so a tile the user
     * has just snapped to is not scrolled again. The 50 ms delay gives the gallery time to lay out
     * before scrollToPosition reads its children.
     */
    private fun updatePinSelection(pinPointsToUpdate: List<HolidaySearchResultsMapMarkerUiModel>) {
        val selectedPin = pinPointsToUpdate.find { it.isClicked == true }
        var selectedDataPosition: Int? = null
        paginationAdapter.currentList?.let { currentList ->
            val position = currentList.indexOfFirst { item ->
                item.holidayId == selectedPin?.id
            }
            selectedDataPosition = position
        }

        val snappedPosition = snapHelper.currentSnappedPosition
        if (selectedDataPosition == null || snappedPosition != selectedDataPosition) {
            val safeSelectedData = selectedDataPosition
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    safeSelectedData?.let { position ->
                        scrollToPosition(position)
                    }
                },
                50
            )
        }
    }

    /**
     * This is a getter because requireContext is only valid once the fragment is attached, and
     * each gallery view needs its own horizontal layout manager.
     */
    private val layoutManager get() = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    /**
     * Releases the map when the fragment itself is destroyed, not just when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            (it as? GoogleMapBehaviour)?.destroyMap()
        }
    }

    /**
     * Hands the map's current state to the view model before pausing the map; the cast throws if
     * the behaviour returns a state of any other type.
     */
    override fun onPause() {
        super.onPause()
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let { googleMapBehaviour ->
            (googleMapBehaviour as? GoogleMapBehaviour)?.apply {
                this.getMapState()?.let {
                    viewModel.restoreMapState(it as HolidaySearchMapResultsState)
                }
                pauseMap()
            }
        }
    }

    /**
     * Resumes the map that onPause paused.
     */
    override fun onResume() {
        super.onResume()
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            (it as? GoogleMapBehaviour)?.resumeMap()
        }
    }

    /**
     * The map state written here is the bundle that setupMap later passes to createMap.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            (it as? GoogleMapBehaviour)?.saveMapState(outState)
        }
    }

    /**
     * Starts the map together with the fragment.
     */
    override fun onStart() {
        super.onStart()
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            (it as? GoogleMapBehaviour)?.startMap()
        }
    }

    /**
     * Stops the map together with the fragment.
     */
    override fun onStop() {
        super.onStop()
        behaviorManager.behaviors.find {
            it::class == GoogleMapBehaviour::class
        }?.let {
            (it as? GoogleMapBehaviour)?.stopMap()
        }
    }

    /**
     * Lazy is needed because snapListener is declared below: property initialisers run in
     * declaration order, so an eager helper would capture a null listener. The first use happens
     * in setupPinsGallery, after construction has finished.
     */
    private val snapHelper: GravitySnapHelper by lazy { GravitySnapHelper(Gravity.CENTER, snapListener) }
    private val snapListener = object : GravitySnapHelper.SnapListener {
        // Each snap selects the tile at the snapped position in the view model. An out-of-range
        // position throws from get, since the null check only covers the list itself and the
        // element.
        override fun onSnap(position: Int) {
            paginationAdapter.currentList?.get(position)?.let { item ->
                viewModel.selectTile(item)
            }
        }
    }
}
