/*
 * Draws configured locations on a Google MapView: route markers from a list of marker models and,
 * when the config asks for a path, start and end dots, text labels, a dashed great-circle line and
 * a rotated midpoint arrow, then moves the camera once the map has loaded. Every marker goes
 * through addMarker, which takes its icon from the shared dotMarkerBitmap, so each step sets that
 * bitmap right before adding its markers. addMarker also feeds boundsBuilder, which the camera
 * step later fits.
 */
package com.valraren.tda.compkit.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.common.extensions.dpToPx
import com.common.extensions.getTintedDrawable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.resourceToBitmap
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.compkit.ui.map.config.GoogleMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.LocationMapMarkerUiModel
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.compkit.ui.map.config.MapUiSettings
import com.valraren.tda.compkit.ui.map.config.MarkerOverlay
import com.valraren.tda.compkit.ui.map.config.Subtitle
import com.valraren.tda.compkit.ui.map.config.Title
import kotlin.math.roundToInt

internal class LocationMapBuilder(
    private val context: Context,
    val config: MapConfigImpl
) : MapBuilder {

    private val resources by lazy { context.resources }

    /**
     * Collects each non-null position given to addMarker for the life of this builder;
     * moveCameraOnLoad fits the camera to it unless there is exactly one point.
     */
    private val boundsBuilder by lazy { LatLngBounds.Builder() }

    /**
     * Icon for the next marker added; until it is first assigned, addMarker leaves the map's
     * default pin, and afterwards the last assigned bitmap is reused until replaced.
     */
    internal lateinit var dotMarkerBitmap: Bitmap

    override fun applyUiSettings(
        googleMap: GoogleMap,
        mapUiSettings: MapUiSettings,
    ) {
        googleMap.clear()
        googleMap.uiSettings.run {
            isZoomControlsEnabled = mapUiSettings.zoomControlsEnabled
            isCompassEnabled = mapUiSettings.compassEnabled
            isMyLocationButtonEnabled = mapUiSettings.myLocationButtonEnabled
            isRotateGesturesEnabled = mapUiSettings.rotateGesturesEnabled
            isScrollGesturesEnabled = mapUiSettings.scrollGesturesEnabled
            isTiltGesturesEnabled = mapUiSettings.tiltGesturesEnabled
            isZoomGesturesEnabled = mapUiSettings.zoomGesturesEnabled
            isMapToolbarEnabled = mapUiSettings.mapToolbarEnabled
        }

        // DEFAULT passes null, which makes the map fall back to its own default info window.
        val infoWindowAdapter = when (mapUiSettings.overlay) {
            MarkerOverlay.DEFAULT -> null
            MarkerOverlay.TUI_TITLE -> MapInfoAdapter(context = context, config = Title())
            MarkerOverlay.TUI_TITLE_AND_SUBTITLE ->
                MapInfoAdapter(context = context, config = Subtitle())
        }
        googleMap.setInfoWindowAdapter(infoWindowAdapter)
    }

    override fun showPoints(
        mapView: MapView,
        points: List<GoogleMapMarkerUiModel>,
        centerZoom: Boolean
    ) {
        mapView.getMapAsync { map ->
            if (points.isNotEmpty()) {
                addRouteMarkers(googleMap = map, points = points)
            }
            when {
                // These steps use the config's startPoint and endPoint, not the given points, and
                // each sets dotMarkerBitmap itself, so they do not depend on the route icons.
                config.drawPointsWithPath -> {
                    addEndpointDots(map)
                    addEndpointLabels(map)
                    drawFlightPath(map)
                    addMidpointArrow(map)
                }
            }
            // A single-point list zooms onto that point; any other list lets the camera fit the
            // collected bounds.
            moveCameraOnLoad(
                googleMap = map,
                zoom = config.mapZoomValue,
                point = points.toSinglePointLatLng()
            )
        }
    }

    /**
     * Yields a position only for exactly one LocationMapMarkerUiModel: one model at 10.0, 20.0
     * gives LatLng(10.0, 20.0), while two models or one of another type give null.
     */
    private fun List<GoogleMapMarkerUiModel>?.toSinglePointLatLng(): LatLng? =
        if (this?.size == 1) {
            with(this.first() as? LocationMapMarkerUiModel) {
                val latitude = this?.latitude
                val longitude = this?.longitude
                if (latitude != null && longitude != null) {
                    LatLng(latitude, longitude)
                } else {
                    null
                }
            }
        } else {
            null
        }

    private fun addRouteMarkers(
        googleMap: GoogleMap,
        points: List<GoogleMapMarkerUiModel>
    ) {
        val defaultIcon = config.routeIcon?.resourceToBitmap(resources)
        val stopIcon = config.routeIconStop?.resourceToBitmap(resources)

        points.forEach { point ->
            if (point is LocationMapMarkerUiModel) {
                val latLng = LatLng(point.latitude, point.longitude)
                // A stop point takes the stop icon and any other point the default icon; if that
                // icon is not configured, the bitmap left from the previous marker is reused, or
                // the default pin if none was set.
                when {
                    point.isStopPoint && stopIcon != null ->
                        dotMarkerBitmap = stopIcon
                    point.isStopPoint.not() && defaultIcon != null ->
                        dotMarkerBitmap = defaultIcon
                }
                addMarker(
                    googleMap = googleMap,
                    latLng = latLng,
                    markerTitle = point.pointLabelTitle,
                    snippet = point.snippet,
                    showInfoWindow = config.showInfoWindow,
                )
            }
        }
    }

    private fun addEndpointDots(googleMap: GoogleMap) {
        with(config) {
            val dotSize = pointSizeRes
                ?.let(resources::getDimensionPixelSize)
                .intOrZero()

            // One bitmap is drawn here and shared by the start and end markers.
            dotMarkerBitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(dotMarkerBitmap)
            val dotDrawable = pointDrawableRes?.let { context.getTintedDrawable(it) }
            dotDrawable?.setBounds(0, 0, dotMarkerBitmap.width, dotMarkerBitmap.height)
            dotDrawable?.draw(canvas)
            // Anchoring at 0.5, 0.5 centres the dot on the coordinate instead of the default
            // bottom-centre anchor.
            addMarker(
                googleMap = googleMap,
                latLng = startPoint,
                anchorX = .5f,
                anchorY = .5f,
            )
            addMarker(
                googleMap = googleMap,
                latLng = endPoint,
                anchorX = .5f,
                anchorY = .5f,
            )
        }
    }

    private fun drawFlightPath(googleMap: GoogleMap) {
        config.run {
            // Each dash spans the fraction 0.05 × index − 0.025 to 0.05 × index of the way from
            // start to end, so index 1 covers 0.025 to 0.05 and index 20 covers 0.975 to 1.0, with
            // equal gaps between dashes.
            for (index in 1..20) {
                val toPosition =
                    SphericalUtil.interpolate(startPoint, endPoint, index.toDouble() * 0.05 - 0.025)
                val fromPosition = SphericalUtil.interpolate(
                    startPoint,
                    endPoint,
                    index.toDouble() * 0.05
                )
                val options = PolylineOptions()
                    .add(toPosition)
                    .add(fromPosition)
                    .geodesic(true)
                    .color(ContextCompat.getColor(context, R.color.flight_map_path))
                    .width(context.dpToPx(dp = MAP_PATH_WIDTH_DP))
                googleMap.addPolyline(options.zIndex(10f))
            }
        }
    }

    private fun addMidpointArrow(googleMap: GoogleMap) {
        (config as? MapConfigImpl)?.run {
            val midPointBetweenPoints =
                SphericalUtil.interpolate(startPoint, endPoint, 0.5)
            // This truncates with toInt where addEndpointDots rounds, so a size of 20.6 px gives
            // an arrow of 20 but dots of 21.
            val dessert_dotSize = pointSizeRes
                ?.let { resources.getDimension(it).toInt() }
                .intOrZero()

            dotMarkerBitmap =
                Bitmap.createBitmap(dessert_dotSize, dessert_dotSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(dotMarkerBitmap)
            val dotDrawable = centerIconDrawableRes?.let { context.getTintedDrawable(it) }
            // SRC_ATOP paints every opaque pixel of the drawable white while keeping its alpha
            // shape.
            dotDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            dotDrawable?.setBounds(0, 0, dotMarkerBitmap.width, dotMarkerBitmap.height)
            dotDrawable?.draw(canvas)
            // computeHeading gives the bearing from the midpoint back to the start, clockwise from
            // north in −180 to 180; adding 90 makes a start due west (−90) give rotation 0 and one
            // due south (180) give 270.
            addMarker(
                googleMap = googleMap,
                latLng = midPointBetweenPoints,
                markerRotation = (MAP_ROTATION_BETWEEN_POINTS_BY_VERTICAL_LINE + SphericalUtil.computeHeading(
                    midPointBetweenPoints,
                    startPoint
                )).toFloat(),
                anchorX = .5f,
                anchorY = .5f
            )
        }
    }

    private fun addEndpointLabels(googleMap: GoogleMap) {
        with(config) {
            // The start label's text and marker are both rotated 180 degrees, so the text stays
            // upright while the label swings around its bottom-centre anchor to hang below the
            // point; the end label sits above its point.
            pointLabelLayoutRes.intOrZero().apply {
                addLabelMarker(
                    googleMap,
                    this,
                    startPoint,
                    startPointTitle.orEmpty(),
                    MAP_ROTATION_BY_VERTICAL_LINE.toInt()
                )
                addLabelMarker(
                    googleMap,
                    this,
                    endPoint,
                    endPointTitle.orEmpty(),
                    0
                )
            }
        }
    }

    private fun addLabelMarker(
        googleMap: GoogleMap,
        pointLabelLayoutRes: Int,
        latLng: LatLng?,
        labelTitle: String,
        labelRotation: Int
    ) {
        // A new generator per label; clearing its background leaves only the inflated view in the
        // icon.
        val iconFactory = IconGenerator(context)
        // The layout must contain a TextView with id text, since the lookup result is used without
        // a null check.
        val labelView = LayoutInflater.from(context).inflate(pointLabelLayoutRes, null)
        val textLabel = labelView.findViewById<TextView>(R.id.text)
        textLabel.rotation = labelRotation.toFloat()
        Sydalio.setTextValue(textLabel, labelTitle)
        iconFactory.setContentView(labelView)
        iconFactory.setBackground(null)
        dotMarkerBitmap = iconFactory.makeIcon()
        addMarker(
            googleMap = googleMap,
            latLng = latLng,
            markerRotation = labelRotation.toFloat()
        )
    }

    override fun initMap(mapView: MapView, markerListener: MapListener?) {
        mapView.run {
            // The MapView lifecycle is driven by hand: onCreate with no saved state and onResume
            // come before the map renders, and UI settings are applied once it is ready.
            onCreate(null)
            onResume()
            getMapAsync { map ->
                applyUiSettings(
                    googleMap = map,
                    mapUiSettings = config.mapUiSettings,
                )
            }
        }
    }

    private fun addMarker(
        googleMap: GoogleMap,
        latLng: LatLng?,
        markerTitle: String? = null,
        snippet: String? = null,
        markerRotation: Float? = null,
        anchorX: Float? = null,
        anchorY: Float? = null,
        showInfoWindow: Boolean = false
    ) {
        val options: MarkerOptions? = latLng?.let { ll ->
            boundsBuilder.include(ll)
            MarkerOptions()
                .position(ll)
                .apply {
                    if (anchorX != null && anchorY != null) {
                        anchor(anchorX, anchorY)
                    }
                    if (markerRotation != null) {
                        rotation(markerRotation)
                    }
                    // Without an assigned bitmap the icon call is skipped and the map's default
                    // pin is drawn.
                    if (this@LocationMapBuilder::dotMarkerBitmap.isInitialized) {
                        icon(
                            BitmapDescriptorFactory.fromBitmap(dotMarkerBitmap)
                        )
                    }
                    title(markerTitle)
                    snippet(snippet)
                }
        }

        // Google Maps shows one info window at a time, so with several route markers only the last
        // one opened stays visible.
        googleMap.addMarker(options)?.apply {
            if (showInfoWindow) {
                showInfoWindow()
            }
        }
    }

    private fun moveCameraOnLoad(
        googleMap: GoogleMap,
        @IntegerRes zoom: Int,
        point: LatLng?
    ) {
        // This waits for the map to load so that the camera update can use the map's size. With
        // exactly one point, zoom is used as the zoom level.
        // Otherwise, zoom is read as a dimension resource and used as padding in pixels. If no
        // position was included, the camera is left where it is.
        googleMap.setOnMapLoadedCallback {
            point?.run {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude),
                        zoom.toFloat()
                    )
                )
            } ?: runCatching { boundsBuilder.build() }.getOrNull()?.let { bounds ->
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        resources.getDimension(zoom).roundToInt()
                    )
                )
            }
        }
    }

    private companion object {
        const val MAP_PATH_WIDTH_DP = 3f
        /**
         * Degrees added to the heading from the midpoint toward the start when rotating the arrow.
         */
        const val MAP_ROTATION_BETWEEN_POINTS_BY_VERTICAL_LINE = 90
        const val MAP_ROTATION_BY_VERTICAL_LINE = 180f
    }

    override fun getMapState(mapView: MapView): MapState? {
        return null
    }

    override fun onCameraChange(mapView: MapView, cameraPosition: CameraPosition) {
    }

    override fun selectMarker(mapView: MapView, selectedId: Int) {
    }

    override fun updateMarkers(mapView: MapView, markersUiList: List<GoogleMapMarkerUiModel>) {
    }

    override fun onDestroyView() {
    }

    override fun setMapPadding(mapView: MapView, padding: Int) {
    }

    override fun clearMarkerClickListener(mapView: MapView) {
        // Removing the listener waits until the map is ready, like the other map calls.
        mapView.getMapAsync { map -> map.setOnMarkerClickListener(null) }
    }
}
