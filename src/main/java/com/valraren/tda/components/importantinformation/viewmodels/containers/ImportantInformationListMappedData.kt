/*
 * Wraps the ordered row models of the important information country list.
 */
package com.valraren.tda.components.importantinformation.viewmodels.containers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class ImportantInformationListMappedData(
    val country: List<BaseViewModel>
)
