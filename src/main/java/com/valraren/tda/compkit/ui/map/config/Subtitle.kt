/*
 * Info-window config with both a title and a subtitle, so MapInfoAdapter also binds marker
 * snippets.
 */
package com.valraren.tda.compkit.ui.map.config

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.valraren.tda.R

data class Subtitle(
    @LayoutRes
    override val layoutId: Int = R.layout.custom_marker_info_title_subtitle_window,
    @IdRes
    override val subtitle: Int = R.id.marker_subtitle
) : MapInfoConfig()
