/*
 * Starts loading a page of excursion view models in three steps. It settles the page config,
 * registers the response callback with PageManager, and only then asks the Contract implementer to
 * fetch with that config.
 */
package com.valraren.tda.components.excursions.adapters

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PageManager
import com.valraren.tda.core.paging.PagingRepository
import com.valraren.tda.core.paging.ResultsPageConfig

data class ExcursionsPageManager(
    val contract: Contract,
    val pageConfig: ResultsPageConfig
) : PageManager<BaseViewModel>() {

    fun loadPage(callback: PagingRepository.ResponseCallback<in BaseViewModel>) {
        // config is filled from pageConfig only while unset, so a config already stored in
        // PageManager is kept.
        if (config == null) {
            config = this.pageConfig
        }

        super.setCallback(callback)

        contract.fetchPage(config!!)
    }

    interface Contract {
        fun fetchPage(config: PageConfig)
    }
}
