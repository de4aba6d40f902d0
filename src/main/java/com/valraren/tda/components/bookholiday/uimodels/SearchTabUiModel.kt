/*
 * Plain data for one search tab: a drawable icon and a title, with an optional target, default
 * flag and disclaimer.
 */
package com.valraren.tda.components.bookholiday.uimodels

import androidx.annotation.DrawableRes

data class SearchTabUiModel(
    @DrawableRes val icon: Int,
    val title: String,
    val target: String? = null,
    val isDefault: Boolean? = null,
    val disclaimer: String? = null
)
