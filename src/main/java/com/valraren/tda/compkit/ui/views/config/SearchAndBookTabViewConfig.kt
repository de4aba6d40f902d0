/*
 * Holds the optional title, icon, tab position and colour resources for one search-and-book tab;
 * tabIndex defaults to -1.
 */
package com.valraren.tda.compkit.ui.views.config

import androidx.annotation.ColorRes

import com.valraren.tda.R

data class SearchAndBookTabViewConfig @JvmOverloads constructor(
    val titleText: String? = null,
    val icon: String? = null,
    val tabIndex: Int = -1,
    @ColorRes val textColor: Int = R.color.white,
    @ColorRes val iconTintColor: Int = R.color.white
)
