package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.ViewModel

import com.valraren.tda.core.paging.PageConfig

class ExcursionsListViewModel : ViewModel() {

    var pageConfig: PageConfig? = null

    var currentPage: Int = -1

    fun updatePageConfig(value: PageConfig) {
        // The given config is kept whole, so every field keeps its value.
        pageConfig = value
    }
}
