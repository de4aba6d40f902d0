/*
 * Carries a list of view models together with a flag saying whether the empty state should be
 * shown.
 */
package com.valraren.tda.components.boardingpass.viewmodels.container

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class BoardingPassDetailMappedData(
    val list: List<BaseViewModel>,
    val isEmptyState: Boolean
)
