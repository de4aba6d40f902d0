/*
 * Info-window config with a title only; its subtitle stays null, so snippets are skipped.
 */
package com.valraren.tda.compkit.ui.map.config

import androidx.annotation.LayoutRes
import com.valraren.tda.R

data class Title(
    @LayoutRes
    override val layoutId: Int = R.layout.custom_marker_info_window
) : MapInfoConfig()
