/*
 * Bundles drawable and string resources for an empty shortlist display, with optional colors.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.compkit.ui.views.config.ColorConfig

data class ShortlistEmptyStateData(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int,
    @StringRes val actionButtonResId: Int? = null,
    val actionButtonClickAction: (() -> Unit)? = null,
    val colorConfig: ColorConfig? = null
)
