/*
 * Groups what a detail screen renders: a title, an optional view-model list and booking button,
 * and carousel images.
 */
package com.valraren.tda.components.cyrovia.uimodels.containers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel

data class CyroviaDetailsMappedData(
    val title: String,
    val list: List<BaseViewModel>?,
    val bookCta: PrimaryButtonViewModel?,
    val images: List<CarouselImageViewModel>
)
