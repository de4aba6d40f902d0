package com.valraren.tda.components.destinationcontent.mappers.content.ui

import com.valraren.network.models.response.destinations.destination.DestinationTabContent
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel

/**
 * Maps one tab of a destination: null for absent content, otherwise its tab header with the tab's
 * rows. Explore, experiences and welcome/faq tabs implement it.
 */
interface DestinationTabMapper {

    fun mapTab(
        content: DestinationTabContent?,
        tabTag: Int,
        tabType: String,
    ): Map<TabViewModel, List<BaseViewModel>>?
}
