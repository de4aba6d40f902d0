/*
 * Shows a dialog where the user picks an excursion destination, either their current location or a
 * place found by typing. When the view is created, it sets up the toolbar, the search box and two
 * lists. It then starts observing the view model's screen state and asks for coarse location.
 * Typed text goes to the view model through the query listener, and each ScreenState that comes
 * back decides which list is visible and what it holds. Location requests go through permission
 * callbacks and a system resolution screen, whose result returns in onActivityResult and leads
 * back to loadCurrentLocation.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.gms.common.api.ResolvableApiException
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildSearchViewTextContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.compkit.utils.showKeyboard
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchDestinationAdapter
import com.valraren.tda.components.search.excursion.adapters.PlacesDecoration
import com.valraren.tda.components.search.excursion.module.ExcursionSearchDestinationModule
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.NoResultsUiModel
import com.valraren.tda.components.search.excursion.uimodels.ScreenState
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchDestinationViewModel
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.ExcursionSearchDestinationDialogFragmentBinding
import com.valraren.tda.utils.idlingresources.CountingIdlingResources

class ExcursionSearchDestinationDialogFragment : BaseMVVMDialogFragment() {

    /**
     * Binds the layout that onCreateView inflates, so it is read only from view callbacks.
     */
    private val binding by viewBinding(ExcursionSearchDestinationDialogFragmentBinding::bind)

    /**
     * Holds the single nearby-location row. It is lazy, so adapterListener, which is declared
     * further down, is already set when this first runs in onViewCreated.
     */
    private val nearbyAdapter by lazy {
        ExcursionSearchDestinationAdapter(
            requireContext(),
            adapterListener
        )
    }

    /**
     * Each list gets its own LinearLayoutManager, because a RecyclerView layout manager can be
     * attached to only one RecyclerView.
     */
    private val nearbyLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val placesAdapter by lazy {
        ExcursionSearchDestinationAdapter(requireContext(), adapterListener)
    }

    private val placesLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Created on first access with the module's factory and scoped to this fragment, so it
     * survives configuration changes with it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ExcursionSearchDestinationModule.provideViewModelFactory()
        )[ExcursionSearchDestinationViewModel::class.java]
    }

    /**
     * Read once and reused for the initial hint and for restoring it when the query is empty.
     */
    private val searchHint by lazy {
        stringProvider.getString(R.string.excursions_search_bar_text)
    }

    companion object {
        /**
         * Lets onActivityResult recognise the result of the location-settings resolution screen
         * started by startLocationResolution.
         */
        private const val LOCATION_RESOLUTION_REQUEST_CODE = 199
    }

    override val screenName: String
        get() = ScreenName.ExcursionSearchPanelWhereTo.value

    override val requiredPermissions: Array<String>
        get() = PermissionHandler.LocationPermissions

    override fun setupDialogContent() {
        // Unneeded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.excursion_search_destination_dialog_fragment,
        container,
        false
    )

    /**
     * Lists and the search box are set up before observing, so the first state finds adapters
     * already attached. The permission request comes last, so states produced by the location load
     * reach a registered observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        setupNearbyRecycler()
        setupPlacesRecycler()
        setupScrollListener()
        observeScreenState()
        requestLocationPermission()
    }

    private fun setupToolbar() {
        with(binding.searchView.toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_close_white)
            setNavigationOnClickListener { onCloseRequested() }
            Sydalio.setTextValue(
                binding.searchView.toolbar.toolbarTitle,
                stringProvider.getString(R.string.excursions_search_dest_screen_title)
            )
        }
    }

    /**
     * Error and Empty render the same no-results row, and CloseScreen dismisses the dialog through
     * the same path as the toolbar close button.
     */
    private fun observeScreenState() {
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ScreenState.Nearby -> showNearby(state)
                is ScreenState.Places -> showPlaces(state)
                is ScreenState.LocationResolutionNeeded -> startLocationResolution(state.exception)
                is ScreenState.PopularPlaces -> showPopularPlaces(state)
                ScreenState.Error, ScreenState.Empty -> showEmptyState()
                ScreenState.CloseScreen -> onCloseRequested()
            }
        }
    }

    /**
     * If coarse location is already granted, the location load starts with true, while every other
     * caller here passes false. Otherwise the view model's query is cleared.
     */
    private fun requestLocationPermission() {
        permissionHandler.runIfPermissionGranted(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            {
                viewModel.loadCurrentLocation(true)
            },
            viewModel::clearQuery
        )
    }

    /**
     * Runs after the user grants the request from the system prompt and starts the location load
     * with false.
     */
    override fun handlePermissionGranted() {
        viewModel.loadCurrentLocation(false)
    }

    /**
     * Builds its own PermissionHandler. When that handler reports the given permissions granted,
     * it shows a dialog whose positive button opens this app's system settings. The builder is
     * kept in impl so the negative button dismisses the same instance that was configured.
     */
    override fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        PermissionHandler(SharedPreferencesModule.providePreferenceHelper()).runIfAllPermissionsGranted(permissions) {
            val impl = dialogBuilder
            impl.configure(
                DialogConfig.createFromResources(
                    R.string.excursions_opted_out_title,
                    R.string.excursions_opted_out_subtitle,
                    R.string.excursions_opted_out_yes,
                    R.string.excursions_opted_out_no,
                    { _, _ ->
                        helper.openAppSettings(requireActivity(), requireActivity().packageName)
                    }, { _, _ -> impl.dismiss() })
            )
            impl.show()
        }
    }

    /**
     * Uses the labelId string when locationName is null or blank. For example, a state with
     * locationName "" shows the label text instead. Only the nearby list is made visible, and the
     * places list keeps its current visibility.
     */
    private fun showNearby(state: ScreenState.Nearby) {
        with(binding) {
            locationRecyclerView.show()
            val locationName =
                if (state.locationName.isNullOrBlank()) stringProvider.getString(state.labelId) else state.locationName
            nearbyAdapter.updateItem(SearchNearbyUiModel(locationName, state.isLoading))
        }
    }

    /**
     * Both lists stay visible, so the nearby row appears above the popular places.
     */
    private fun showPopularPlaces(state: ScreenState.PopularPlaces) {
        with(binding) {
            placesRecyclerView.show()
            locationRecyclerView.show()
            placesAdapter.updatePlaces(state.places)
            updateQueryHint()
        }
    }

    /**
     * Sets the hint only while the box is empty, leaving typed text untouched.
     */
    private fun updateQueryHint() {
        with(binding.searchView.searchView) {
            if (query.isEmpty()) {
                queryHint = searchHint
            }
        }
    }

    /**
     * Hides the nearby row and replaces all places with one NoResultsUiModel message.
     */
    private fun showEmptyState() {
        with(binding) {
            placesRecyclerView.show()
            locationRecyclerView.gone()
            placesAdapter.updatePlaces(
                listOf(
                    NoResultsUiModel(
                        stringProvider.getString(R.string.excursions_empty_predictive_list_msg)
                    )
                )
            )
        }
    }

    /**
     * Typed results hide the nearby row, so only matching places are listed.
     */
    private fun showPlaces(state: ScreenState.Places) {
        with(binding) {
            placesRecyclerView.show()
            locationRecyclerView.gone()
            placesAdapter.updatePlaces(state.places)
        }
    }

    /**
     * Sets accessibility content descriptions once the app config is available, after the base
     * class handles it.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        with(binding.searchView) {
            toolbar.toolbar.setNavigationContentDescription(
                Sydalio.getText(
                    this@ExcursionSearchDestinationDialogFragment,
                    R.string.toolbar_close_cross_button
                )
            )
            toolbar.toolbarTitle.buildContentDescription(R.string.excursion_search_destinations_toolbar_title)
            searchView.buildSearchViewTextContentDescription(R.string.excursion_search_destinations_search_label)
        }
        binding.locationRecyclerView.buildContentDescription(R.string.excursion_search_destinations_recycler_view)
        binding.placesRecyclerView.buildContentDescription(R.string.excursion_search_destinations_searches_recycler_view)
        binding.searchView.searchView.buildContentDescription(R.string.excursion_search_destinations_searches_search_view)
    }

    /**
     * Called each time the fragment becomes visible, so the clear-search tracking may fire more
     * than once per instance.
     */
    override fun onFragmentVisible() {
        viewModel.trackClearSearch()
    }

    /**
     * Shared by both adapters, so choosing a place or the nearby row goes through
     * onSuggestionSelected.
     */
    private val adapterListener =
        object : ExcursionSearchDestinationAdapter.ExcursionSearchDestinationListener() {
            override fun onDetailSelected(detail: DetailUiModel) {
                viewModel.onSuggestionSelected(detail)
            }

            // Dismissing the nearby row asks again for the location permissions and reloads the
            // location when they are granted.
            override fun onDismissed() {
                permissionHandler.requestFragmentPermissions(
                    this@ExcursionSearchDestinationDialogFragment,
                    requiredPermissions
                ) {
                    viewModel.loadCurrentLocation(false)
                }
            }
        }

    /**
     * Launches the system dialog carried by the exception, with no fill-in intent, no flag changes
     * and no options. Its result comes back in onActivityResult under
     * LOCATION_RESOLUTION_REQUEST_CODE.
     */
    @Suppress("DEPRECATION")
    private fun startLocationResolution(resolvableApiException: ResolvableApiException) {
        startIntentSenderForResult(
            resolvableApiException.resolution.intentSender,
            LOCATION_RESOLUTION_REQUEST_CODE,
            null,
            0,
            0,
            0,
            null
        )
    }

    /**
     * Any scroll of the container hides the keyboard, whichever direction it moves.
     */
    private fun setupScrollListener() {
        binding.scrollContainer
            .setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, _, _, _ ->
                    binding.searchView.searchView.hideKeyboard()
                }
            )
    }

    /**
     * Submitting returns true to mark the event handled. Each text change first raises the test
     * idling counter and then passes the full text to the view model.
     */
    private val queryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = true
            override fun onQueryTextChange(newText: String): Boolean {
                CountingIdlingResources.rxSubjectResource.incrementCount()
                viewModel.onQueryChanged(newText)
                return true
            }
        }

    /**
     * The close button clears the query, which also sends an empty query to the view model, then
     * drops focus and the keyboard.
     */
    private fun setupSearchView() {
        SearchViewUtils().setupSearchView(
            binding.searchView.searchView,
            requireContext(),
            searchHint,
            queryTextListener,
            onCloseButtonClicked = {
                clearSearchQuery()
                it.clearFocus()
                it.hideKeyboard()
            }
        )
        // Focuses the box, opens the keyboard and expands the view, so typing can start at once.
        binding.searchView.searchView.requestFocus()
        binding.searchView.searchView.showKeyboard()
        binding.searchView.searchView.isIconified = false
    }

    /**
     * Any request code other than the resolution code goes to the base class unchanged.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOCATION_RESOLUTION_REQUEST_CODE -> handleLocationResult(resultCode)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * RESULT_OK means location settings were fixed, so loading is retried. Any other code,
     * including cancel, falls back to the nearby option.
     */
    private fun handleLocationResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.loadCurrentLocation(false)
        } else {
            viewModel.showNearbyOption()
        }
    }

    /**
     * Seeds the nearby adapter with one default row, which showNearby later replaces through
     * updateItem.
     */
    private fun setupNearbyRecycler() {
        binding.locationRecyclerView.initRecyclerView(
            { nearbyLayoutManager },
            {
                nearbyAdapter.apply {
                    add(
                        SearchNearbyUiModel(
                            stringProvider.getString(R.string.excursions_nearby_text)
                        )
                    )
                }
            }
        )
    }

    /**
     * The decoration is added once here, so places rows keep the same spacing across every update.
     */
    private fun setupPlacesRecycler() {
        binding.placesRecyclerView.initRecyclerView(
            { placesLayoutManager },
            { placesAdapter },
            {
                addItemDecoration(PlacesDecoration(requireContext()))
            }
        )
    }

    private fun clearSearchQuery() {
        // Passing submit as true fires onQueryTextChange with "" and then onQueryTextSubmit, which
        // returns true.
        binding.searchView.searchView.setQuery("", true)
    }

    /**
     * Hides the keyboard before dismissing, while the search view is still attached.
     */
    private fun onCloseRequested() {
        binding.searchView.searchView.hideKeyboard()
        dismiss()
    }
}
