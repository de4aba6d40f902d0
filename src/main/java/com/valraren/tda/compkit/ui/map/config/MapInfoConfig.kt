/*
 * Chooses the info-window layout and view ids; the title id is the same for every variant.
 */
package com.valraren.tda.compkit.ui.map.config

import androidx.annotation.IdRes
import com.valraren.tda.R

sealed class MapInfoConfig {

    abstract val layoutId: Int

    @get:IdRes
    val title = R.id.marker_title

    @get:IdRes
    open val subtitle: Int? = null
}
