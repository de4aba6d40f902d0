package com.valraren.tda.components.excursionbooked.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

/**
 * A booked excursion as the details screen shows it: the toolbar title, the header carousel and
 * the rows of the list, in screen order.
 */
data class ExcursionBookedDetailsUiModel(
    val headerTitle: String?,
    val carouselImages: List<CarouselImageViewModel>,
    val sectionItems: List<BaseViewModel>,
    val showExclamationImage: Boolean
)
