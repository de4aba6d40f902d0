/*
 * Describes a banner with a required title, image and background colour and an optional
 * description; callers skip the description defaults by passing later arguments by name.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.valraren.tda.R

data class TrapeziumBannerViewConfig(
    val titleText: String,
    @ColorRes val titleColor: Int,
    val descriptionText: String? = null,
    @ColorRes val descriptionColor: Int = R.color.tda_light_grey,
    @DrawableRes val image: Int,
    @ColorRes val backgroundColor: Int
)
