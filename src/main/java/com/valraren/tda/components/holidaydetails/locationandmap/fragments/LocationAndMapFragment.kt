/*
 * Screen that shows where a holiday package is, as a behaviour-managed map header above a list of
 * location items. The package id arrives in the arguments set by newInstance and is used lazily to
 * build the view model factory. initialize registers the toolbar, empty-state and map behaviours.
 * onViewCreated then attaches the adapter, configures the toolbar and starts observing. Each
 * content value pairs an optional map model, which re-centres the map on one marker, with the list
 * items given to the adapter, while the empty-state flag toggles an error screen. The bottom
 * navigation is hidden while the fragment is attached to a NavigationView activity.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.GoogleMapBehaviour
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.map.MapModule
import com.valraren.tda.compkit.ui.map.config.LocationMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.locationandmap.LocationAndMapModule
import com.valraren.tda.components.holidaydetails.locationandmap.adapters.LocationAndMapAdapter
import com.valraren.tda.components.holidaydetails.locationandmap.viewmodels.LocationAndMapViewModel
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.HolidayDetailsMapAndLocationFragmentBinding

class LocationAndMapFragment : BaseMVVMFragment(R.layout.holiday_details_map_and_location_fragment) {

    private val binding by viewBinding(HolidayDetailsMapAndLocationFragmentBinding::bind)

    override fun getScreenName(): String {
        return ScreenName.HolidayDetailsLocation.value
    }

    override fun initialize() {
        behaviorManager.addCollapsibleToolbar()
        behaviorManager.addEmptyState()
        behaviorManager.addGoogleMap(MapModule.createLocationBuilder(requireContext(), mapConfig))
    }

    override fun onBecomeVisible() {
        // Tracking runs each time the screen becomes visible, not once per creation.
        viewModel.trackView()
    }

    private val recyclerView: TuiRecyclerView
        get() = binding.locationAndMapList

    /**
     * The argument is read again on every access, and requireNotNull throws
     * IllegalArgumentException if the extra is missing, for example when the fragment was not
     * built through newInstance.
     */
    private val packageId: String
        get() = requireNotNull(arguments?.getString("PACKAGE_ID_EXTRA")) { "packageId must not be null" }

    private val locationAndMapListener = object : BaseViewHolder.BaseInteractionListener() {
        // Each expand or collapse reported by a row is tracked under that row's view id, whatever
        // the value of isExpanded.
        override fun onExpandedChanged(expandedViewId: String, isExpanded: Boolean) {
            viewModel.trackExpandedInfo(expandedViewId)
        }
    }

    /**
     * Lazy, so the arguments and packageId are read only on first use, and ViewModelProvider
     * returns the instance already stored for this fragment if there is one.
     */
    private val viewModel: LocationAndMapViewModel by lazy {
        ViewModelProvider(
            this,
            LocationAndMapModule.createViewModelFactory(packageId)
        )[LocationAndMapViewModel::class.java]
    }

    /**
     * Created once per fragment instance, so it outlives any single view and is attached again in
     * setupRecyclerView.
     */
    private val adapter: LocationAndMapAdapter by lazy {
        LocationAndMapAdapter(requireContext(), locationAndMapListener)
    }

    /**
     * Zoom 8 and one 24dp point. Only the zoom controls and the map toolbar are enabled (the map
     * config has no lite mode).
     */
    private val mapConfig by lazy {
        MapConfigImpl(
            pointSizeRes = R.dimen.dimen_24,
            mapZoomValue = 8,
            mapUiSettings = MapUiSettings(
                zoomControlsEnabled = true,
                mapToolbarEnabled = true
            )
        )
    }

    private fun submitItems(items: List<BaseViewModel>) {
        adapter.replaceAll(items)
    }

    // behaviours are looked up by their exact class
    private fun hideEmptyStateBehavior() = behaviorManager.getBehaviors()
        .find { behavior ->
            behavior::class == EmptyStateBehavior::class
        }
        ?.let { behavior ->
            (behavior as EmptyStateBehavior).hideEmptyState()
        }

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        // A layout manager that is already set, such as one from the layout, is kept, and a
        // vertical LinearLayoutManager is only a fallback.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupToolbar() {
        behaviorManager.getBehaviors()
            .find { behavior ->
                behavior::class == CollapsibleToolbarBehavior::class
            }
            ?.let { behavior ->
                (behavior as CollapsibleToolbarBehavior).apply {
                    addOffsetListener()
                    setTitle(stringProvider.getString(R.string.hotel_details_location))
                    setNavigation(R.drawable.ic_arrow_back, {
                        hideKeyboard()
                        navigateBack()
                    }, stringProvider.getString(R.string.checklist_back))
                }
            }
    }

    private fun observeViewModel() {
        viewModel.content
            .observe(viewLifecycleOwner, Observer {
                // A null emission is ignored entirely, while a null map model leaves the map as it
                // was but still submits the list.
                it?.let { content ->
                    content.first?.let { model ->
                        behaviorManager.getBehaviors()
                            .find { behavior -> behavior::class == GoogleMapBehaviour::class }
                            ?.let { behavior ->
                                (behavior as GoogleMapBehaviour).apply {
                                    // Clearing first leaves a single marker for the latest model,
                                    // and centerAndZoom asks the behaviour to centre on it.
                                    clearMap()
                                    setMarkersAndCenter(
                                        markers = listOf(
                                            LocationMapMarkerUiModel(
                                                longitude = model.longitude,
                                                latitude = model.latitude
                                            )
                                        ),
                                        centerAndZoom = true
                                    )
                                }
                            }
                    }
                    submitItems(content.second)
                }
            })

        // Null counts as not empty, so anything but an explicit true hides the error state.
        viewModel.emptyState.observe(viewLifecycleOwner, Observer { displayEmpty ->
            if (displayEmpty == true) {
                showErrorState()
            } else {
                hideEmptyStateBehavior()
            }
        })
    }

    private fun showErrorState() {
        behaviorManager.getBehaviors()
            .find { behavior ->
                behavior::class == EmptyStateBehavior::class
            }
            ?.let { behavior ->
                (behavior as EmptyStateBehavior).apply {
                    // The generic unknown-error icon and texts are set before the state is shown.
                    setResourceState(
                        iconResource = R.drawable.ic_something_went_wrong,
                        titleText = R.string.core_error_unknown_title,
                        subTitleText = R.string.core_error_unknown_body
                    )
                    showEmptyState()
                }
            }
    }

    /**
     * Paired with onDetach, which shows the bottom navigation again, and both calls do nothing
     * when the activity is not a NavigationView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? NavigationView)?.setBottomNavigationVisible(false)
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? NavigationView)?.setBottomNavigationVisible(true)
    }

    /**
     * setupToolbar and the observers find behaviours by class and do nothing if no matching
     * behaviour has been added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
    }

    companion object {
        fun newInstance(packageId: String): Fragment = LocationAndMapFragment().apply {
            arguments = Bundle().apply {
                // The id is stored under the same key that packageId reads, so a fragment created
                // any other way fails on its first packageId access.
                putString("PACKAGE_ID_EXTRA", packageId)
            }
        }
    }
}
