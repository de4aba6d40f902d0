/*
 * Pages holiday configuration section cards by forwarding each page request to a replaceable
 * Contract, while the PageManager base holds the callback and page config.
 */
package com.valraren.tda.components.holidayconfiguration.flights.pagination

import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PageManager
import com.valraren.tda.core.paging.PagingRepository

class HolidayConfigFlightPageManager(
    private var contract: Contract?
) : PageManager<BaseHolidayConfigurationSectionCardUiModel>() {

    fun loadPage(callback: PagingRepository.ResponseCallback<in BaseHolidayConfigurationSectionCardUiModel>) {
        setCallback(callback)
        // The first request starts at page 1; later calls reuse the config already held.
        if (config == null) {
            config = PageConfig(1)
        }
        // With no contract set, nothing is requested, though the callback stays stored.
        contract?.onPageRequested(config as PageConfig)
    }

    fun setContract(contract: Contract?){
        this.contract = contract
    }

    interface Contract {
        fun onPageRequested(pageConfig: PageConfig)
    }
}
