/*
 * Groups a destination screen's title, its carousel images and, for each tab, the list of view
 * models shown under that tab.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel

data class DestinationsUiModel(
    val title: String,
    val carouselImages: List<CarouselImageViewModel>,
    val tabs: Map<TabViewModel, List<BaseViewModel>>,
)
