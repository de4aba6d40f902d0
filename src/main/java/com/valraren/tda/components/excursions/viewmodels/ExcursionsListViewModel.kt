package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.ViewModel

import com.valraren.tda.core.paging.PageConfig

class ExcursionsListViewModel : ViewModel() {

    var pageConfig: PageConfig? = null

    var currentPage: Int = -1

    fun updatePageConfig(value: PageConfig) {
        // Only pageNumber is copied, so every other field takes its PageConfig default.
        pageConfig = PageConfig(pageNumber = value.pageNumber)
    }
}
