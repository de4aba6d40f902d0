/*
 * Groups the colour resources an empty-state view is drawn with, with defaults for each one.
 * iconTint is a nullable var, so it can be changed after construction or cleared to null.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.ColorRes
import com.valraren.tda.R

/**
 * An [ColorConfig] represents the properties used for [EmptyStateView].
 */
data class ColorConfig(
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes var iconTint: Int? = R.color.brand_primary,
    @ColorRes val titleColor: Int = R.color.black,
    @ColorRes val subTitleColor: Int = R.color.black,
    @ColorRes val actionTextColor: Int = R.color.link_color,
    @ColorRes val actionButtonBackgroundColor: Int = R.color.primary_button_colour,
    @ColorRes val actionButtonTextColor: Int = R.color.white
) {
    companion object {
        /**
         * Passes the same values as the constructor defaults and leaves the two action button
         * colours at their defaults. The result therefore equals ColorConfig().
         */
        @JvmStatic
        fun createDefault(): ColorConfig {
            return ColorConfig(
                backgroundColor = R.color.white,
                iconTint = R.color.brand_primary,
                titleColor = R.color.black,
                subTitleColor = R.color.black,
                actionTextColor = R.color.link_color
            )
        }
    }
}
