/*
 * Shows a non-interactive map card with a section title, one marker at the item's location and an
 * address line. The MapView is created and resumed in init. bind requests the map asynchronously,
 * and once it arrives the callback stores it and places the marker through showMarker. googleMap
 * and marker persist across binds, so a later bind clears the old drawing before adding a new
 * marker. onLowMemory and releaseMap forward lifecycle calls to the MapView; releaseMap ends by
 * destroying it.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.interfaces.HandlesLowMemory
import com.valraren.tda.databinding.ViewholderMapInfoCardBinding

class MapInfoCardViewHolder(itemView: View) :
    BaseViewHolder<MapInfoCardViewModel>(itemView),
    HandlesLowMemory {

    private val binding = ViewholderMapInfoCardBinding.bind(itemView)

    /**
     * Set only inside the getMapAsync callback and reset to null by releaseMap; it stays null
     * until a map has been delivered.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Null until the first marker is built; after that, a non-null value tells showMarker that the
     * map already has a drawing to clear.
     */
    private var marker: MarkerOptions? = null

    // starts the map view lifecycle as soon as the holder is created
    init {
        with(binding.mapView) {
            // A null bundle starts the map view with no saved instance state.
            onCreate(null)
            onResume()
        }
    }

    /**
     * Captures the item given at bind time, so a tap reports that item; with a null listener a tap
     * does nothing.
     */
    class MapInfoCardClickListener(
        private val listener: BaseInteractionListener?,
        private val model: MapInfoCardViewModel
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            listener?.onMapCardClick(model)
        }
    }

    override fun bind(item: MapInfoCardViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)

        with(binding) {
            sectionTitle.setTextOrHide(item.sectionTitle)
            mapView.getMapAsync { map ->
                googleMap = map
                showMarker(item, map, interactionListener)
            }
            // The address view is hidden when the address is empty, but its text is set either
            // way.
            viewholderMapAddressText.toggleVisibility(item.mapAddress.isNotEmpty())
            Sydalio.setTextValue(viewholderMapAddressText, item.mapAddress)
        }
    }

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)

        with(binding) {
            sectionTitle.buildPositionContentDescription(R.string.comp_section_title, index)
            mapView.buildPositionContentDescription(R.string.comp_map_view, index)
            viewholderMapAddressText.buildPositionContentDescription(R.string.comp_map_view_address, index)
        }
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
    }

    private fun showMarker(
        item: MapInfoCardViewModel,
        map: GoogleMap,
        interactionListener: BaseInteractionListener?
    ) {
        disableMapGestures(map)

        marker?.let {
            // clear removes everything drawn on the map, not only the earlier marker.
            map.clear()
        }

        marker = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
            position(item.locationLatLng)
        }

        binding.mapView.setOnClickListener(
            MapInfoCardClickListener(interactionListener, item)
        )
        map.addMarker(marker)
        // The camera animates to the item's position at zoom level ZOOM_12 rather than jumping
        // there.
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(item.locationLatLng, ZOOM_12)
        )
    }

    private fun disableMapGestures(map: GoogleMap?) {
        map?.uiSettings?.apply {
            setAllGesturesEnabled(false)
            isMapToolbarEnabled = false
        }
    }

    fun releaseMap() = with(binding) {
        mapView.onPause()
        googleMap?.clear()
        mapView.onDestroy()
        googleMap = null
    }

    companion object {
        private const val ZOOM_12 = 12.0f
    }
}
