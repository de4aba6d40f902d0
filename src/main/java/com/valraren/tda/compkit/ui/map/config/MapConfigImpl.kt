/*
 * Holds the options for drawing a location map: icons and resource ids for route points and
 * labels, optional start and end points with titles, zoom padding, UI settings, and whether an
 * info window is shown. The companion builds a preset for a route between two points.
 */
package com.valraren.tda.compkit.ui.map.config

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R

/**
 * Every field has a default, so callers set only what they need. mapZoomValue holds a dimen
 * resource id, not a zoom level.
 */
data class MapConfigImpl(
    @DrawableRes
    val routeIcon: Int? = null,
    @DrawableRes
    val routeIconStop: Int? = null,
    val drawPointsWithPath: Boolean = false,
    @DrawableRes
    val pointDrawableRes: Int? = null,
    @LayoutRes
    val pointLabelLayoutRes: Int? = null,
    @DrawableRes
    val centerIconDrawableRes: Int? = null,
    @DimenRes
    val pointSizeRes: Int? = null,
    val startPointTitle: String? = null,
    val startPoint: LatLng? = null,
    val endPointTitle: String? = null,
    val endPoint: LatLng? = null,
    val mapZoomValue: Int = R.dimen.map_zoom_padding,
    val mapUiSettings: MapUiSettings = MapUiSettings(),
    val showInfoWindow: Boolean = false
) : MapConfig {

    /**
     * createRouteConfig turns on drawing points with a path and fixes the dot drawable, the label
     * layout, the plane center icon and the dot size. The route icons stay null and the UI
     * settings stay at their defaults. Null start or end values are passed through unchanged.
     */
    companion object {

        /**
         *
         * Generate a map configuration
         *
         * @param startPointTitle change the start point title
         * @param startPoint change the start point Lat-Lon
         * @param endPointTitle change the end point title
         * @param endPoint change the end point Lat-Lon
         *
         * @return MapConfig
         */
        fun createRouteConfig(
            startPointTitle: String?,
            startPoint: LatLng?,
            endPointTitle: String?,
            endPoint: LatLng?
        ) = MapConfigImpl(
            drawPointsWithPath = true,
            pointDrawableRes = R.drawable.map_dot,
            pointLabelLayoutRes = R.layout.map_marker_window_layout,
            centerIconDrawableRes = R.drawable.ic_plane_flight,
            pointSizeRes = R.dimen.map_dot_marker_size,
            startPointTitle = startPointTitle,
            startPoint = startPoint,
            endPointTitle = endPointTitle,
            endPoint = endPoint
        )
    }
}
