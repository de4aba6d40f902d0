/*
 * Holds the mapped screen view models together with a room count.
 */
package com.valraren.tda.components.interim.viewmodels.containers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class InterimMappedData(
    val list: List<BaseViewModel>,
    val numberOfRooms: Int
)
