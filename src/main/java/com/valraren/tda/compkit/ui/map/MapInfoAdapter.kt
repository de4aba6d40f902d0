/*
 * Fills one reusable info-window view with a marker's title and snippet for a Google Map. The
 * layout and the view ids come from a MapInfoConfig. The view is inflated and looked up once, at
 * construction. Both adapter callbacks route to bindMarker, which overwrites the text on that
 * single view and returns it.
 */
package com.valraren.tda.compkit.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.map.config.MapInfoConfig

@SuppressLint("InflateParams")
class MapInfoAdapter(
    private val context: Context,
    config: MapInfoConfig
) : GoogleMap.InfoWindowAdapter {

    /**
     * Inflated with a null root, which is why InflateParams is suppressed; any layout params on
     * the layout's root element are ignored without a parent.
     */
    private val window: View = LayoutInflater.from(context).inflate(config.layoutId, null)
    private val titleView: TextView = window.findViewById(config.title)
    /**
     * Null when the config has no subtitle id, as with Title, so snippets are then never bound.
     */
    private val subtitleView: TextView? = config.subtitle?.let { window.findViewById(it) }

    init {
        titleView.buildContentDescription(R.string.map_info_marker_title)
        subtitleView?.buildContentDescription(R.string.map_info_marker_subtitle)
    }

    override fun getInfoContents(marker: Marker?): View? = bindMarker(marker)

    override fun getInfoWindow(marker: Marker?): View? = bindMarker(marker)

    fun bindMarker(marker: Marker?): View? {
        titleView.setTextOrHide(marker?.title)
        subtitleView?.setTextOrHide(marker?.snippet)
        return window
    }
}
