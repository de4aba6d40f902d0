/*
 * Shows one flight's details in two lists and a map view, using a view model built from the flight
 * id and booking reference in the fragment's arguments. Each details emission refills both
 * adapters and stores the map configuration. Button and empty-state clicks from either list go
 * back to the view model. The map view's lifecycle callbacks are forwarded by hand, and the map is
 * drawn only once a configuration exists and the fragment is resumed, so both onResume and the
 * observer call updateMap.
 */
package com.valraren.tda.components.flight.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.map.MapModule
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.flight.FlightDetailsModule
import com.valraren.tda.components.flight.adapter.FlightAdapter
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.adapter.itemdecoration.PassengersDecoration
import com.valraren.tda.databinding.FlightDetailsFragmentBinding

class FlightFragment : BaseMVVMFragment(R.layout.flight_details_fragment) {

    private var mapConfig: MapConfigImpl? = null
    /**
     * The first lambda detaches both adapters and destroys the map view, and the second stops the
     * map view; when each one runs depends on the viewBinding delegate.
     */
    private val binding: FlightDetailsFragmentBinding by viewBinding(FlightDetailsFragmentBinding::bind, {
        it.topRecycler.adapter = null
        it.bottomRecycler.adapter = null
        binding.mapFlightPath.onDestroy()
    }, {
        binding.mapFlightPath.onStop()
    })

    /**
     * Both adapters share one listener, so clicks in either list reach the view model the same
     * way.
     */
    private val topAdapter by lazy { FlightAdapter(requireContext(), listener) }
    private val bottomAdapter by lazy { FlightAdapter(requireContext(), listener) }
    /**
     * A missing argument throws on first access, which happens when the view model is first
     * created; newInstance always sets both keys.
     */
    private val flightId by lazy { requireArguments().getString(ID) ?: throw IllegalArgumentException("FlightId cannot be null") }
    private val bookingRef by lazy { requireArguments().getString(BOOKING_REF) ?: throw IllegalArgumentException("BookingRef cannot be null") }

    /**
     * It is lazy so the factory is built only when first needed, from arguments that exist by
     * then.
     */
    private val viewModel: FlightDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            FlightDetailsModule.viewModelFactory(flightId, bookingRef)
        )[FlightDetailsViewModel::class.java]
    }

    private val listener = object : FlightInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            viewModel.handleCtaTarget(model.target)
        }

        override fun onSecondaryButtonClick(model: SecondaryButtonViewModel) {
            viewModel.handleCtaTarget(model.target)
        }

        // The tertiary model may be null, and then a null target is passed on.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            viewModel.handleCtaTarget(model?.target)
        }

        override fun onEmptyAction() {
            viewModel.scheduleCheckIn()
        }
    }

    /**
     * Adds the loading behavior that toggleLoading later finds by class.
     */
    override fun initialize() {
        behaviorManager.addLoading()
    }

    override fun onBecomeVisible() = Unit

    /**
     * Does nothing until a details emission has set mapConfig. If details arrive while the
     * fragment is not resumed, the map is only shown, and the next onResume draws it.
     */
    private fun updateMap() {
        mapConfig?.let { config ->
            binding.mapFlightPath.show()
            if(isResumed) {
                binding.mapFlightPath.onResume()
                MapModule.createLocationBuilder(requireContext(), config).also { builder ->
                    binding.mapFlightPath.getMapAsync { googleMap ->
                        builder.applyUiSettings(googleMap, config.mapUiSettings)
                    }
                    builder.showPoints(binding.mapFlightPath, emptyList(), true)
                }
            }
        }
    }

    override fun onLowMemory() {
        binding.mapFlightPath.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binding.mapFlightPath.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateMap()
        // Every resume asks the view model to reload the flight directions.
        refreshFlightDirections()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map view is touched only while a view exists, because state can be saved after the
        // view is gone.
        if (view != null) binding.mapFlightPath.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapFlightPath.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view needs onCreate with the saved state before its other lifecycle calls.
        binding.mapFlightPath.onCreate(savedInstanceState)
        initRecyclers()
        initObservers()
    }

    private fun initRecyclers() {
        binding.topRecycler.initRecyclerView({ LinearLayoutManager(context) }, { topAdapter })
        binding.bottomRecycler.initRecyclerView({ LinearLayoutManager(context) }, { bottomAdapter }) {
            // Only the bottom (passenger) list gets this decoration.
            addItemDecoration(PassengersDecoration(requireContext()))
        }
    }

    private fun refreshFlightDirections() = viewModel.loadFlightDirections()

    private fun initObservers() {
        viewModel.flightDetailsLiveData.observe(viewLifecycleOwner) {
            topAdapter.updateItems(it.topSection)
            bottomAdapter.updateItems(it.bottomSection)
            mapConfig = it.mapConfig
            updateMap()
        }
        viewModel.transientState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, onLoading = ::toggleLoading)
        }
    }

    private fun toggleLoading(isLoading: Boolean) {
        // This matches the exact LoadingBehavior class, not subclasses; if no behavior matches,
        // the call is silently ignored.
        behaviorManager.getBehaviors().firstOrNull { it::class.java == LoadingBehavior::class.java }?.let {
            (it as? LoadingBehavior)?.setLoading(isLoading)
        }
    }

    companion object {
        private const val ID = "id"
        private const val BOOKING_REF = "bookingRef"

        /**
         * These are the arguments that flightId and bookingRef later read lazily.
         */
        fun newInstance(id: String, bookingRef: String) = FlightFragment().apply {
            arguments = Bundle().apply {
                putString(ID, id)
                putString(BOOKING_REF, bookingRef)
            }
        }
    }
}
