/*
 * Pairs a picker's title with the list of view models it displays.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class ExcursionPickerUIModel(
    val title: String,
    val dataList: List<BaseViewModel>
)
