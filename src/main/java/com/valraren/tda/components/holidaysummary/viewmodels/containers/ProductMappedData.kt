package com.valraren.tda.components.holidaysummary.viewmodels.containers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

/**
 * One booked product as the product screen shows it: its rows, its icon (selectedIndex), its title
 * and subtitle and the header carousel images.
 */
data class ProductMappedData(
    val list: List<BaseViewModel>,
    val selectedIndex: Int,
    val title: String,
    val carouselImages: List<CarouselImageViewModel>?,
    val subTitle: String = ""
)
