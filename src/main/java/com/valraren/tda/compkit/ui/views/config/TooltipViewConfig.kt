/*
 * Carries a tooltip's text, its content description as an Int, and text colour and background
 * drawable resources with app defaults.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.valraren.tda.R

data class TooltipViewConfig(
    val text: String,
    val contentDescription: Int,
    @ColorRes val textColor: Int = R.color.tda_dark_grey,
    @DrawableRes val backgroundResource: Int = R.drawable.tooltip_background
)
